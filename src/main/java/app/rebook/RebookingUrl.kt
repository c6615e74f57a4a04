/*
 * Parcelable wrapper around one rebooking URL string.
 */
package app.rebook

import android.os.Parcel
import android.os.Parcelable

/**
 * Rebooking url
 */
data class RebookingUrl(
    val orderRebookingUrl: String
) : Parcelable {

    /**
     * Only one field is written, and createFromParcel reads it back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderRebookingUrl)
    }

    /**
     * Zero means no file descriptors are held.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RebookingUrl> {
        override fun createFromParcel(parcel: Parcel): RebookingUrl {
            // A null string read from the parcel makes !! throw.
            return RebookingUrl(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RebookingUrl?> {
            return arrayOfNulls(size)
        }
    }
}
