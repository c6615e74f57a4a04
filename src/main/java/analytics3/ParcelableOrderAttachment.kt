/*
 * Attachment of four required strings carried in a Parcel. writeToParcel and CREATOR use the same
 * field order, and reading throws if any string comes back null.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class ParcelableOrderAttachment(
    val title: String,
    val rel: String,
    val href: String,
    val type: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(rel)
        dest.writeString(href)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderAttachment> = ParcelCreator {
            // The reads must stay in the order title, rel, href, type to match writeToParcel.
            ParcelableOrderAttachment(
                title = it.readString()!!,
                rel = it.readString()!!,
                href = it.readString()!!,
                type = it.readString()!!,
            )
        }
    }
}
