/*
 * Carries an error code, a message and nested sub-errors, and flattens them into a Parcel;
 * ParcelCreator type 0 rebuilds it by reading the same three values in the same order.
 */
package app.notification2

import android.os.Parcel
import android.os.Parcelable

class BraintreeError() : Parcelable {
    var errorCode: String? = null
    var message: String? = null
    var details: List<BraintreeError>? = null

    override fun toString(): String {
        // A null details list prints as an empty suffix.
        return "BraintreeError for ${errorCode}: ${message} -> ${details?.toString() ?: ""}"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorCode)
        dest.writeString(message)
        dest.writeTypedList(details)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BraintreeError> = ParcelCreator(0) as Parcelable.Creator<BraintreeError>
    }
}
