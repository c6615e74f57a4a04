/*
 * Parcelize-generated record of one named segment with three optional date strings.
 */
package app.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableSegment(
  val arrivalDate: String?,
  val date: String?,
  val departureDate: String?,
  val name: String,
) : Parcelable
