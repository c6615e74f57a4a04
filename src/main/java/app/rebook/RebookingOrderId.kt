/*
 * Parcelable holding the order number and download hash, written and read in the same order.
 */
package app.rebook

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the information about which order to rebook
 */
internal data class RebookingOrderId(
    val orderNumber: String,
    val orderDownloadHash: String
) : Parcelable {

    /**
     * The order must match createFromParcel: orderNumber first, then orderDownloadHash.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNumber)
        dest.writeString(orderDownloadHash)
    }

    /**
     * Zero means no file descriptors are held.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RebookingOrderId> {
        /**
         * Reads the strings in write order, and !! throws if either is null.
         */
        override fun createFromParcel(parcel: Parcel): RebookingOrderId =
            RebookingOrderId(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<RebookingOrderId?> {
            return arrayOfNulls(size)
        }
    }
}
