/*
 * Carries one booked-trip stop across a Parcel: the id as a long, the strings, and the coordinates
 * and country as nested parcelables. CREATOR reads in the same order that writeToParcel writes.
 * ParcelableOrderTripTransfer writes a station inline through writeToParcel and reads it with
 * CREATOR.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator
import model.location.ParcelableCoordinates
import model.location.ParcelableCountry

/**
 * A stop of a booked trip, as a parcel: uid, coordinates, warnings and country may be null.
 */
data class ParcelableOrderTripStation(
    val id: Long,
    val uid: String?,
    val name: String,
    val fullAddress: String,
    val coordinates: ParcelableCoordinates?,
    val warnings: String?,
    val country: ParcelableCountry?,
) : Parcelable {
    /**
     * No file descriptors are among the fields.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(uid)
        dest.writeString(name)
        dest.writeString(fullAddress)
        // writeParcelable writes the class name before the object and accepts null, so
        // readParcelable with the matching class loader rebuilds the object or returns null.
        dest.writeParcelable(coordinates, flags)
        dest.writeString(warnings)
        dest.writeParcelable(country, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderTripStation> = ParcelCreator {
            // name and fullAddress are read with !!, so a null there throws.
            ParcelableOrderTripStation(
                id = it.readLong(),
                uid = it.readString(),
                name = it.readString()!!,
                fullAddress = it.readString()!!,
                coordinates = it.readParcelable(ParcelableCoordinates::class.java.classLoader),
                warnings = it.readString(),
                country = it.readParcelable(ParcelableCountry::class.java.classLoader),
            )
        }
    }
}
