/*
 * Parcelize-generated list of carriers serving the leg between two named stations.
 */
package app.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableSegmentCarriers(
  val fromStation: String,
  val toStation: String,
  val carriers: List<ParcelableCarriers>,
) : Parcelable
