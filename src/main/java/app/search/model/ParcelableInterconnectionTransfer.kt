/*
 * Lets a transfer between two connections travel in an Android Parcel. The four text fields go
 * through TextUtils, so their spans survive. The station name is a plain string, and both times
 * are nested parcelables.
 */
package app.search.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.parcel4.ParcelableDateTime
import app.parcel2.ParcelCreator

data class ParcelableInterconnectionTransfer(
    val arrivalTime: CharSequence,
    val departureTime: CharSequence,
    val transferMessage: CharSequence,
    val stationName: String,
    val arrivalParcelableTime: ParcelableDateTime,
    val departureParcelableTime: ParcelableDateTime,
    val duration: CharSequence,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        TextUtils.writeToParcel(arrivalTime, parcel, flags)
        TextUtils.writeToParcel(departureTime, parcel, flags)
        TextUtils.writeToParcel(transferMessage, parcel, flags)
        parcel.writeString(stationName)
        // writeParcelable also writes the class name, so the reader needs a class loader that can
        // find ParcelableDateTime.
        parcel.writeParcelable(arrivalParcelableTime, flags)
        parcel.writeParcelable(departureParcelableTime, flags)
        // The write order matches the constructor order, and the creator must read this same
        // sequence.
        TextUtils.writeToParcel(duration, parcel, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableInterconnectionTransfer> =
            ParcelCreator(16) as Parcelable.Creator<ParcelableInterconnectionTransfer>
    }
}
