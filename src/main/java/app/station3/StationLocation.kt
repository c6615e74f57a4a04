/*
 * Carries a station's type, address, optional uid, coordinates and optional warnings through a
 * Parcel. CREATOR must read the fields in the same order that writeToParcel writes them.
 */
package app.station3

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator
import model.location.ParcelableCoordinates

/**
 * Parcelable data holder for the location of a station.
 */
data class StationLocation(
    val stationType: StationType,
    val address: String,
    val uid: String?,
    val coordinates: ParcelableCoordinates,
    val warnings: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StationLocation> = ParcelableCreator {
            // The station type is restored by enum name, and valueOf throws on an unknown name.
            // The coordinates are read as two doubles in the order the constructor takes them.
            StationLocation(
                StationType.valueOf(readString()!!),
                readString()!!,
                readString(),
                ParcelableCoordinates(readDouble(), readDouble()),
                readString()
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is written by name rather than ordinal, which matches the valueOf call in
        // CREATOR.
        dest.writeString(stationType.name)
        dest.writeString(address)
        dest.writeString(uid)
        coordinates.writeToParcel(dest, flags)
        dest.writeString(warnings)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "ParcelableStationLocation(stationType=$stationType, address=$address, uid=$uid, coordinates=$coordinates, warnings=$warnings)"
}
