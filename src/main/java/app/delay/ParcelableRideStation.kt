/*
 * Serialises a station's uuid, name and coordinates into a parcel and rebuilds it in the same
 * order: two strings, then the coordinates.
 */
package app.delay

import android.os.Parcel
import android.os.Parcelable
import model.location.ParcelableCoordinates

/**
 * A parcel-transportable [RideStation].
 */
data class ParcelableRideStation(
    val uuid: String, val name: String, val coordinates: ParcelableCoordinates
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ParcelableRideStation> {
        override fun createFromParcel(parcel: Parcel): ParcelableRideStation {
            // A null uuid or name means the parcel holds no valid station, so reading stops with
            // MalformedRideStationInfoException instead of building a station with missing text.
            return ParcelableRideStation(
                parcel.readString() ?: throw MalformedRideStationInfoException(),
                parcel.readString() ?: throw MalformedRideStationInfoException(),
                // Parcelize writes the coordinates as their two doubles, latitude first.
                ParcelableCoordinates(parcel.readDouble(), parcel.readDouble())
            )
        }

        override fun newArray(size: Int): Array<ParcelableRideStation?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(name)
        // The reading side above must consume exactly what this call writes, or every later field
        // in the parcel shifts.
        coordinates.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
