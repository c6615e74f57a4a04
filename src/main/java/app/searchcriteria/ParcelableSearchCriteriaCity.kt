/*
 * Carries one search city across a Parcel. writeToParcel and CREATOR keep one shared field order.
 * The nullable time-zone offset goes as a presence int, followed by the value only when it is
 * present.
 */
package app.searchcriteria

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

/**
 * Represents the location information from a search that would be suitable
 * for passing between [Activity]s which require them.
 */
data class ParcelableSearchCriteriaCity(
        val name: String,
        val id: Long,
        val uid: String,
        val slug: String,
        val countryCode: String,
        val subdivisionCode: String?,
        val timeZoneOffsetInSeconds: Int?
) : Parcelable {

    /**
     * Needs a non-blank name, uid, slug and country code and a positive id. The subdivision and
     * time-zone offset aren't checked. The value is computed once at construction.
     */
    val isValid = !name.isBlank() && id > 0 && !uid.isBlank() && !slug.isBlank() &&
            !countryCode.isBlank()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)
            writeLong(id)
            writeString(uid)
            writeString(slug)
            writeString(countryCode)
            // This field is nullable, and writeString accepts null while readString returns it, so
            // it needs no presence flag.
            writeString(subdivisionCode)
            // presence flag, followed by the value only when present
            if (timeZoneOffsetInSeconds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(timeZoneOffsetInSeconds)
            }
        }
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ParcelableSearchCriteriaCity> = ParcelableCreator {
            // The offset's first int picks the case: 0 gives null, and anything else means the
            // next int is the offset. For example, 1 followed by 3600 gives 3600.
            ParcelableSearchCriteriaCity(
                    name = readString().toString(),
                    id = readLong(),
                    uid = readString().toString(),
                    slug = readString().toString(),
                    countryCode = readString().toString(),
                    subdivisionCode = readString(),
                    timeZoneOffsetInSeconds = if (readInt() == 0) null else readInt()
            )
        }
    }
}
