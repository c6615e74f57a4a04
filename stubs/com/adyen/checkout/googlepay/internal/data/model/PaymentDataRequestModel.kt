// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator
import com.adyen.checkout.googlepay.MerchantInfo
import com.adyen.checkout.googlepay.ShippingAddressParameters

open class PaymentDataRequestModel(
    var apiVersion: Int = 0,
    var apiVersionMinor: Int = 0,
    var merchantInfo: MerchantInfo? = null,
    var allowedPaymentMethods: List<GooglePayPaymentMethodModel>? = null,
    var transactionInfo: TransactionInfoModel? = null,
    var isEmailRequired: Boolean = false,
    var isShippingAddressRequired: Boolean = false,
    var shippingAddressParameters: ShippingAddressParameters? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<PaymentDataRequestModel> = ReflectSerializer(PaymentDataRequestModel::class.java)
        @JvmField
        val CREATOR = ModelCreator(PaymentDataRequestModel::class.java)
    }
}
