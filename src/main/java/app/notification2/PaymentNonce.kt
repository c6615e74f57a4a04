/*
 * Carries a payment nonce string and an enabled flag that can be written to and read back from an
 * Android Parcel through the CREATOR field.
 */
package app.notification2

import android.os.Parcel
import android.os.Parcelable

open class PaymentNonce(val nonce: String, val isEnabled: Boolean) :
    Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them; a null string becomes "" and any
     * positive byte means enabled.
     */
    constructor(inParcel: Parcel) : this(
        inParcel.readString() ?: "",
        inParcel.readByte() > 0
    )

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nonce)
        dest.writeByte((if (isEnabled) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentNonce?> = ParcelCreator(8) as Parcelable.Creator<PaymentNonce?>
    }
}
