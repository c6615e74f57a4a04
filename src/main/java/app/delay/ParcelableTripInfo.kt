/*
 * Parcels a trip as its list of legs: a leg count followed by each leg's own encoding, which
 * createFromParcel reads back in the same order.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcel-transportable [TripInfo].
 */
data class ParcelableTripInfo(val legs: ArrayList<ParcelableTripLeg>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ParcelableTripInfo> {
        override fun createFromParcel(parcel: Parcel): ParcelableTripInfo {
            val size = parcel.readInt()
            // The range 1..size runs size times and is empty for a count of 0, which gives an
            // empty leg list.
            return ParcelableTripInfo(ArrayList((1..size).map {
                ParcelableTripLeg.CREATOR.createFromParcel(parcel)
            }))
        }

        override fun newArray(size: Int): Array<ParcelableTripInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(legs.size)
        legs.forEach { entry -> entry.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
