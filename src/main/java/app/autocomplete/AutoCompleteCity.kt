/*
 * Holds one city suggestion (ids, location, optional time-zone offset in seconds, names and codes)
 * and flattens it into an Android Parcel. Reading it back is left to CREATOR, which has to consume
 * the values in exactly the order writeToParcel writes them.
 */
package app.autocomplete

import android.os.Parcel
import android.os.Parcelable
import app.geo2.ParcelableLocation
import app.parcel.ParcelableCreator

data class AutoCompleteCity(
    val legacyId: Long,
    val location: ParcelableLocation,
    val timeZoneOffsetInSeconds: Int?,
    val uuid: String,
    val name: String,
    val countryCode: String,
    val subdivisionCode: String?,
    val slug: String
) : Parcelable {

    override fun toString(): String =
        "ParcelableAutoCompleteCity(legacyId=$legacyId, uuid=$uuid, name=$name, countryCode=$countryCode, subdivisionCode=$subdivisionCode, slug=$slug, location=$location, timeZoneOffsetInSeconds=$timeZoneOffsetInSeconds)"

    // Hashes in field order rather than constructor order.
    override fun hashCode(): Int {
        var result = legacyId.hashCode()
        result = result * 31 + uuid.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + countryCode.hashCode()
        result = result * 31 + (subdivisionCode?.hashCode() ?: 0)
        result = result * 31 + slug.hashCode()
        result = result * 31 + location.hashCode()
        result = result * 31 + (timeZoneOffsetInSeconds?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The write order is the format: legacyId, uuid, name, countryCode, subdivisionCode,
            // slug, location, then the offset. Reordering these calls breaks any reader built for
            // the current sequence.
            writeLong(legacyId)
            writeString(uuid)
            writeString(name)
            writeString(countryCode)
            writeString(subdivisionCode)
            writeString(slug)
            location.writeToParcel(dest, flags)
            // A nullable Int is written as a presence flag: 0 for null, otherwise 1 followed by
            // the value. An offset of 3600 writes 1 and then 3600.
            if (timeZoneOffsetInSeconds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(timeZoneOffsetInSeconds)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AutoCompleteCity> =
            ParcelableCreator(15) as Parcelable.Creator<AutoCompleteCity>
    }

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
}
