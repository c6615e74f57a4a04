/*
 * Carries a stop's arrival and departure platform strings across Android parcels; createFromParcel
 * reads the two strings back in exactly the order writeToParcel writes them, arrival first.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcel-transportable [Platform].
 */
data class ParcelablePlatform(
    val arrival: String?, val departure: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ParcelablePlatform> {
        override fun createFromParcel(parcel: Parcel): ParcelablePlatform {
            // Either value may come back null, since writeString accepts null and both constructor
            // parameters are nullable.
            return ParcelablePlatform(arrival = parcel.readString(), departure = parcel.readString())
        }

        override fun newArray(size: Int): Array<ParcelablePlatform?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(arrival)
        parcel.writeString(departure)
    }

    override fun describeContents(): Int {
        return 0
    }
}
