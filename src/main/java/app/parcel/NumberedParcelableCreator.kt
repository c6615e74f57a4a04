package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.autocomplete.AutoCompleteCity
import app.geo2.ParcelableLocation
import app.station3.StationLocation
import app.station3.StationType
import kotlinx.parcelize.parcelableCreator
import model.location.ParcelableCoordinates

/**
 * The creator of the parcelables that name their class by a number: 14 [StationLocation],
 * 15 [AutoCompleteCity]. Each branch reads in the order the class's writeToParcel writes.
 */
class ParcelableCreator(private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any = when (type) {
        14 -> StationLocation(
            stationType = StationType.valueOf(source.readString()!!),
            address = source.readString()!!,
            uid = source.readString(),
            coordinates = parcelableCreator<ParcelableCoordinates>().createFromParcel(source),
            warnings = source.readString(),
        )
        else -> {
            val legacyId = source.readLong()
            val uuid = source.readString()!!
            val name = source.readString()!!
            val countryCode = source.readString()!!
            val subdivisionCode = source.readString()
            val slug = source.readString()!!
            val location = parcelableCreator<ParcelableLocation>().createFromParcel(source)
            val offset = if (source.readInt() == 0) null else source.readInt()
            AutoCompleteCity(legacyId, location, offset, uuid, name, countryCode, subdivisionCode, slug)
        }
    }

    override fun newArray(size: Int): Array<Any?> = when (type) {
        14 -> arrayOfNulls<StationLocation>(size)
        else -> arrayOfNulls<AutoCompleteCity>(size)
    } as Array<Any?>
}
