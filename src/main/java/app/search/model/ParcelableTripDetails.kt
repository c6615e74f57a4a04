/*
 * Flattens a trip's times, stations, transfers, operators and per-segment lists into a Parcel in a
 * fixed order that reading must follow exactly. Date-times and operators go through
 * writeParcelable together with their class name. Stations, transfers and amenities are written
 * inline by their own writeToParcel, so their types are not recorded.
 */
package app.search.model

import android.os.Parcelable
import android.text.TextUtils
import app.parcel2.ParcelCreator
import app.parcel4.ParcelableDateTime

data class ParcelableTripDetails(
  val timeStart: CharSequence,
  val departureParcelableDateTime: ParcelableDateTime,
  val timeEnd: CharSequence,
  val arrivalParcelableDateTime: ParcelableDateTime,
  val departureStation: ParcelableSearchTripStation,
  val arrivalStation: ParcelableSearchTripStation,
  val isInterconnection: Boolean,
  val interconnectionTransfers: List<ParcelableInterconnectionTransfer>,
  val operators: List<Parcelable>,
  val isMarketplace: List<Boolean>,
  val amenities: List<List<ParcelableAmenity>>,
  val segmentWarnings: List<List<String>>,
  val duration: CharSequence,
) : Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
    TextUtils.writeToParcel(timeStart, dest, flags)
    dest.writeParcelable(departureParcelableDateTime, flags)
    TextUtils.writeToParcel(timeEnd, dest, flags)
    dest.writeParcelable(arrivalParcelableDateTime, flags)
    departureStation.writeToParcel(dest, flags)
    arrivalStation.writeToParcel(dest, flags)
    dest.writeInt(if (isInterconnection) 1 else 0)
    interconnectionTransfers.writeListSize(dest).forEach {
      it.writeToParcel(dest, flags)
    }
    operators.writeListSize(dest).forEach {
      dest.writeParcelable(it, flags)
    }
    // The size is written by hand before the flags, and each Boolean is stored as an Int 1 or 0.
    dest.writeInt(isMarketplace.size)
    isMarketplace.forEach { dest.writeInt(if (it) 1 else 0) }
    amenities.writeListSize(dest).forEach {
      // Each inner list gets its own count, so [[a, b], []] writes 2 with a and b, then 0.
      dest.writeInt(it.size)
      it.forEach {
        it.writeToParcel(dest, flags)
      }
    }
    dest.writeInt(segmentWarnings.size)
    segmentWarnings.forEach {
      // writeStringList adds the inner list's own length, so together with the outer count written
      // above, the nesting can be rebuilt.
      dest.writeStringList(it)
    }

    TextUtils.writeToParcel(duration, dest, flags)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParcelableTripDetails> = ParcelCreator(24) as Parcelable.Creator<ParcelableTripDetails>
  }
}
