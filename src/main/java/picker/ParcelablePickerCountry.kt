/*
 * Country entry passed between Android components as a Parcelable. CREATOR rebuilds it by reading
 * the fields in the exact order writeToParcel writes them.
 */
package picker

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ParcelableCreator

data class ParcelablePickerCountry(
    val code: String,
    val name: String,
    val flagUrl: String,
    val is03Code: String?,
    val isdCode: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ParcelablePickerCountry> = ParcelableCreator {
            // The read order must match writeToParcel. The first three fields are non-null, so a
            // null read there throws.
            ParcelablePickerCountry(readString()!!, readString()!!, readString()!!, readString(), readString())
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(flagUrl)
        dest.writeString(is03Code)
        dest.writeString(isdCode)
    }
}
