/*
 * Rebuilds an AutoCompleteCity from a parcel, reading each field in the exact order it was
 * written; the type number is not consulted.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.autocomplete.AutoCompleteCity
import app.geo2.ParcelableLocation
import kotlinx.parcelize.parcelableCreator

/**
 * The creator of the parcelables that name their class by a number: 15 [AutoCompleteCity], read in
 * the order its writeToParcel writes.
 */
class ParcelableCreator(@Suppress("unused") private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {
        val legacyId = source.readLong()
        val uuid = source.readString()!!
        val name = source.readString()!!
        val countryCode = source.readString()!!
        val subdivisionCode = source.readString()
        val slug = source.readString()!!
        val location = parcelableCreator<ParcelableLocation>().createFromParcel(source)
        // The nullable offset comes as a presence flag and then the value: flag 0 gives null, any
        // other flag reads the following int.
        val offset = if (source.readInt() == 0) null else source.readInt()
        return AutoCompleteCity(legacyId, location, offset, uuid, name, countryCode, subdivisionCode, slug)
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls<AutoCompleteCity>(size) as Array<Any?>
}
