/*
 * Named HTML block with a title, parcelled as three required strings in the order name, html,
 * title.
 */
package analytics3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

data class ParcelableOrderInfoBlock(
    val name: String,
    val html: String,
    val title: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(html)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableOrderInfoBlock> = ParcelCreator {
            // Reads back in the write order, and a null string at any of the three positions makes
            // the !! throw.
            ParcelableOrderInfoBlock(
                name = it.readString()!!,
                html = it.readString()!!,
                title = it.readString()!!,
            )
        }
    }
}
