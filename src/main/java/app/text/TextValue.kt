/*
 * Carries one nullable string across a Parcel; CREATOR is the static factory Android looks up to
 * read it back.
 */
package app.text

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** A single parcelable text value. */
data class TextValue(val value: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The only value written, so the reading side must read exactly one string.
        parcel.writeString(value)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TextValue> = ParcelCreator(6) as Parcelable.Creator<TextValue>
    }
}
