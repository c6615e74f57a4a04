/*
 * Parcelize-generated Parcelable for one station; warning may be null, and the coordinates are
 * nested as their own Parcelable.
 */
package app.search.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.location.ParcelableCoordinates

@Parcelize
data class ParcelableSearchTripStation(
  val stationUuid: String,
  val name: String,
  val fullAddress: String,
  val location: ParcelableCoordinates,
  val warning: String?,
) : Parcelable
