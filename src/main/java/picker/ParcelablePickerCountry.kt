package picker

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

data class ParcelablePickerCountry(
    val code: String,
    val name: String,
    val flagUrl: String,
    val is03Code: String?,
    val isdCode: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ParcelablePickerCountry> = ParcelCreator(12)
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
