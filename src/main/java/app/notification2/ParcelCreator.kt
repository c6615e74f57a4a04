/*
 * Rebuilds parcelled payment and error models, with the class chosen by the integer given at
 * construction. createFromParcel reads each model's fields straight from the Parcel in a fixed
 * sequence, and newArray uses the same type-to-class mapping. Values 0 to 8 select specific
 * classes; any other value falls through to PaymentToken in both methods.
 */
package app.notification2

import android.os.Parcel
import android.os.Parcelable
import com.braintreepayments.api.ErrorWithResponse

/**
 * A [Parcelable.Creator] implementation that will construct instances of
 * model classes that implement [Parcelable].
 */
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                // The reads mirror BraintreeError.writeToParcel: code, message, then the nested
                // list, which is rebuilt with this same creator through BraintreeError.CREATOR.
                val error = BraintreeError()
                error.errorCode = parcel.readString()
                error.message = parcel.readString()
                error.details = parcel.createTypedArrayList(BraintreeError.CREATOR)
                return error
            }
            1 -> {
                return ErrorWithResponse.CREATOR.createFromParcel(parcel)
            }
            2 -> return PaymentRetryBindingBase(parcel)
            3 -> return LifecycleRegistry(parcel)
            4 -> {
                val paymentSubmitBindingBase = PaymentSubmitBindingBase()
                // Booleans travel as single bytes, and any nonzero byte reads as true; each read
                // consumes the next value, so the sequence byte, address, byte, int, address,
                // address must stay as it is.
                paymentSubmitBindingBase.flag = parcel.readByte() != 0.toByte()
                paymentSubmitBindingBase.address = parcel.readParcelable(AddressInfo::class.java.classLoader)
                paymentSubmitBindingBase.secondFlag = parcel.readByte() != 0.toByte()
                paymentSubmitBindingBase.count = parcel.readInt()
                paymentSubmitBindingBase.billingAddress = parcel.readParcelable(AddressInfo::class.java.classLoader)
                paymentSubmitBindingBase.shippingAddress = parcel.readParcelable(AddressInfo::class.java.classLoader)
                return paymentSubmitBindingBase
            }
            5 -> {
                val address = AddressInfo()
                address.value1 = parcel.readString()
                address.value2 = parcel.readString()
                return address
            }
            6 -> {
                // Eleven strings are read in order into value1 through value11.
                val customer = CustomerProfile()
                customer.value1 = parcel.readString()
                customer.value2 = parcel.readString()
                customer.value3 = parcel.readString()
                customer.value4 = parcel.readString()
                customer.value5 = parcel.readString()
                customer.value6 = parcel.readString()
                customer.value7 = parcel.readString()
                customer.value8 = parcel.readString()
                customer.value9 = parcel.readString()
                customer.value10 = parcel.readString()
                customer.value11 = parcel.readString()
                return customer
            }
            7 -> {
                // The constructor consumes its own fields first, and the trailing byte read after
                // it is the flag.
                val billingAgreement = BillingAgreement(parcel)
                billingAgreement.flag = parcel.readByte() != 0.toByte()
                return billingAgreement
            }
            8 -> return PaymentNonce(parcel)
            else -> {
                // Strings are read in this exact sequence: value3 through value7, then value9,
                // value1, value2, value8; moving one line shifts every later field into the wrong
                // property.
                val paymentMethodNonce = PaymentToken()
                paymentMethodNonce.value3 = parcel.readString()
                paymentMethodNonce.value4 = parcel.readString()
                paymentMethodNonce.value5 = parcel.readString()
                paymentMethodNonce.value6 = parcel.readString()
                paymentMethodNonce.value7 = parcel.readString()
                paymentMethodNonce.value9 = parcel.readString()
                paymentMethodNonce.value1 = parcel.readString()
                paymentMethodNonce.value2 = parcel.readString()
                paymentMethodNonce.value8 = parcel.readString()
                return paymentMethodNonce
            }
        }
    }
    /**
     * Keeps the same mapping as createFromParcel, so the arrays match the instances it builds.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<BraintreeError>(size)
            1 -> arrayOfNulls<ErrorWithResponse>(size)
            2 -> arrayOfNulls<PaymentRetryBindingBase>(size)
            3 -> arrayOfNulls<LifecycleRegistry>(size)
            4 -> arrayOfNulls<PaymentSubmitBindingBase>(size)
            5 -> arrayOfNulls<AddressInfo>(size)
            6 -> arrayOfNulls<CustomerProfile>(size)
            7 -> arrayOfNulls<BillingAgreement>(size)
            8 -> arrayOfNulls<PaymentNonce>(size)
            else -> arrayOfNulls<PaymentToken>(size)
        }
    }
}
