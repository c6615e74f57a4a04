/*
 * Lets a carrier entry travel in an Android Parcel. It is written as three strings in field order:
 * name, then from, then to.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

data class ParcelableCarriers(
    val name: String,
    val from: String,
    val to: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // The creator must read the strings back in this same order, or from and to would swap.
        parcel.writeString(name)
        parcel.writeString(from)
        parcel.writeString(to)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCarriers> =
            ParcelCreator(15) as Parcelable.Creator<ParcelableCarriers>
    }
}
