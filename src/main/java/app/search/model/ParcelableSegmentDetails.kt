/*
 * Parcelize-generated pairing of nested segment lists, one level deeper, with their carrier legs.
 */
package app.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ParcelableSegmentDetails(
  val listOfSegments: List<List<ParcelableSegment>>,
  val listOfSegmentCarriers: List<ParcelableSegmentCarriers>,
) : Parcelable
