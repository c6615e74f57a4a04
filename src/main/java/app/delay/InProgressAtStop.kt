/*
 * Parcels the at-stop status as nothing but its stop: writing delegates to the stop, and reading
 * hands the same parcel to ParcelableStop's CREATOR.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable

/**
 * A trip that has begun, with the vehicle at its [stop] now.
 */
data class InProgressAtStop(val stop: ParcelableStop) : TripStatus() {
    companion object CREATOR : Parcelable.Creator<InProgressAtStop> {
        override fun createFromParcel(parcel: Parcel): InProgressAtStop {
            return InProgressAtStop(ParcelableStop.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<InProgressAtStop?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nothing is written before the stop, so reading can start straight at its fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        stop.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
