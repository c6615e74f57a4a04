// Stands in for the Braintree SDK's parcelable payment models (the SDK version the sources were built
// with is not served), under the names app.notification2.ParcelCreator gives them: it builds each of
// them from a Parcel by its type number. Each writes its fields in the order ParcelCreator reads them.
package app.notification2

import android.os.Parcel
import android.os.Parcelable

private fun Parcel.writeFlag(value: Boolean) = writeByte((if (value) 1 else 0).toByte())

/** A payment method nonce of ParcelCreator type 2. */
class PaymentRetryBindingBase(parcel: Parcel) : PaymentNonce(parcel) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentRetryBindingBase?> = ParcelCreator(2) as Parcelable.Creator<PaymentRetryBindingBase?>
    }
}

/** A payment method nonce of ParcelCreator type 3. */
class LifecycleRegistry(parcel: Parcel) : PaymentNonce(parcel) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LifecycleRegistry?> = ParcelCreator(3) as Parcelable.Creator<LifecycleRegistry?>
    }
}

/** A payment method nonce with a flag (ParcelCreator type 7). */
class BillingAgreement(parcel: Parcel) : PaymentNonce(parcel) {
    var flag: Boolean = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeFlag(flag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAgreement?> = ParcelCreator(7) as Parcelable.Creator<BillingAgreement?>
    }
}

/** Two flags, a count and three nested addresses (ParcelCreator type 4). */
class PaymentSubmitBindingBase : Parcelable {
    var flag: Boolean = false
    var address: Parcelable? = null
    var secondFlag: Boolean = false
    var count: Int = 0
    var billingAddress: Parcelable? = null
    var shippingAddress: Parcelable? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFlag(flag)
        dest.writeParcelable(address, flags)
        dest.writeFlag(secondFlag)
        dest.writeInt(count)
        dest.writeParcelable(billingAddress, flags)
        dest.writeParcelable(shippingAddress, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSubmitBindingBase?> = ParcelCreator(4) as Parcelable.Creator<PaymentSubmitBindingBase?>
    }
}

/** Two texts (ParcelCreator type 5). */
class AddressInfo : Parcelable {
    var value1: String? = null
    var value2: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value1)
        dest.writeString(value2)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressInfo?> = ParcelCreator(5) as Parcelable.Creator<AddressInfo?>
    }
}

/** Eleven texts (ParcelCreator type 6). */
class CustomerProfile : Parcelable {
    var value1: String? = null
    var value2: String? = null
    var value3: String? = null
    var value4: String? = null
    var value5: String? = null
    var value6: String? = null
    var value7: String? = null
    var value8: String? = null
    var value9: String? = null
    var value10: String? = null
    var value11: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (value in listOf(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11)) {
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerProfile?> = ParcelCreator(6) as Parcelable.Creator<CustomerProfile?>
    }
}

/** Nine texts, written in the order ParcelCreator's default type reads them (3 to 7, 9, 1, 2, 8). */
class PaymentToken : Parcelable {
    var value1: String? = null
    var value2: String? = null
    var value3: String? = null
    var value4: String? = null
    var value5: String? = null
    var value6: String? = null
    var value7: String? = null
    var value8: String? = null
    var value9: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (value in listOf(value3, value4, value5, value6, value7, value9, value1, value2, value8)) {
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentToken?> = ParcelCreator(9) as Parcelable.Creator<PaymentToken?>
    }
}
