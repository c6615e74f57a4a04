/*
 * Lets a city travel in an Android Parcel, written as its id as a long followed by the slug and
 * name strings.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

data class ParcelableSearchParamsCity(
    val id: Long,
    val slug: String,
    val name: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // ParcelableSearchParams also writes cities inline through this method, so its reader
        // depends on this order too.
        parcel.writeLong(id)
        parcel.writeString(slug)
        parcel.writeString(name)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSearchParamsCity> =
            ParcelCreator(18) as Parcelable.Creator<ParcelableSearchParamsCity>
    }
}
