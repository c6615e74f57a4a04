package app.item

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator

/** Four parcelable texts: the item ParcelCreator builds for any type it has no other class for. */
data class GenericParcelItem(val first: String?, val second: String?, val third: String?, val fourth: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(second)
        parcel.writeString(third)
        parcel.writeString(fourth)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<GenericParcelItem> = ParcelCreator(-1) as Parcelable.Creator<GenericParcelItem>
    }
}
