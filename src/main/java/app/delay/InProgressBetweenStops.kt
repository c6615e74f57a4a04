package app.delay

import android.os.Parcel
import android.os.Parcelable

/**
 * A trip that has begun, and there's no currently active [ParcelableStop]. All we know is the
 * [previousStop] the vehicle was on-stop for.
 */
data class InProgressBetweenStops(val previousStop: ParcelableStop) : TripStatus() {
    /**
     * Named CREATOR so readParcelable can find it when a TripStatus is read. The stop is read
     * inline, matching writeToParcel, which adds no flag.
     */
    companion object CREATOR : Parcelable.Creator<InProgressBetweenStops> {
        override fun createFromParcel(parcel: Parcel): InProgressBetweenStops {
            return InProgressBetweenStops(ParcelableStop.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<InProgressBetweenStops?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        previousStop.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
