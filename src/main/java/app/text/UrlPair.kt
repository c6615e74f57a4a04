/*
 * Carries two optional URLs across a Parcel, each written as a Serializable; CREATOR reads them
 * back.
 */
package app.text

import android.os.Parcel
import android.os.Parcelable
import app.parcel2.ParcelCreator
import java.net.URL

/** Two endpoint URLs that belong together, either of them possibly absent. */
data class UrlPair(val first: URL?, val second: URL?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // First is written before second, and the reading side must read them in this same order.
        parcel.writeSerializable(first)
        parcel.writeSerializable(second)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<UrlPair> = ParcelCreator(7) as Parcelable.Creator<UrlPair>
    }
}
