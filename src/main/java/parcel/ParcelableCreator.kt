/*
 * Recreates the autocomplete station and city parcelables from a parcel. A station embeds its
 * city, country, location and optional airport, each read in turn from the same parcel.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.autocomplete2.ParcelableAutoCompleteStation
import app.autocomplete2.ParcelableAutoCompleteStationCity
import app.geo2.ParcelableLocation
import kotlinx.parcelize.parcelableCreator
import model.location.ParcelableAirport
import model.location.ParcelableCountry

/**
 * One creator for the station parcelables; [type] picks the class: 24 [ParcelableAutoCompleteStation],
 * 25 [ParcelableAutoCompleteStationCity]. Each branch reads in the order its writeToParcel writes.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(source: Parcel): T = when (type) {
        // Any type other than 24 is read as a city.
        24 -> readStation(source)
        else -> readCity(source)
    } as T

    /**
     * The array's class matches the class createFromParcel builds for the same type.
     */
    override fun newArray(size: Int): Array<T?> = when (type) {
        24 -> arrayOfNulls<ParcelableAutoCompleteStation>(size)
        else -> arrayOfNulls<ParcelableAutoCompleteStationCity>(size)
    } as Array<T?>

    /**
     * The read order is a string, a long, then two strings; a null string throws here.
     */
    private fun readCity(source: Parcel) = ParcelableAutoCompleteStationCity(
        source.readString()!!,
        source.readLong(),
        source.readString()!!,
        source.readString()!!,
    )

    /**
     * The nullable distance and airport are each preceded by an int flag, where 0 means null and
     * nothing more is read. The city is read inline, then the country and location through their
     * parcelize creators.
     */
    private fun readStation(source: Parcel) = ParcelableAutoCompleteStation(
        name = source.readString()!!,
        slug = source.readString()!!,
        id = source.readString()!!,
        importanceOrder = source.readInt(),
        distance = if (source.readInt() == 0) null else source.readDouble(),
        address = source.readString()!!,
        zipCode = source.readString()!!,
        city = readCity(source),
        country = parcelableCreator<ParcelableCountry>().createFromParcel(source),
        location = parcelableCreator<ParcelableLocation>().createFromParcel(source),
        airport = if (source.readInt() == 0) null else parcelableCreator<ParcelableAirport>().createFromParcel(source),
    )
}
