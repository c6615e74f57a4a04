// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class GooglePayPaymentMethodModel(
    var type: String? = null,
    var parameters: org.json.JSONObject? = null,
    var tokenizationSpecification: PaymentMethodTokenizationSpecification? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<GooglePayPaymentMethodModel> = ReflectSerializer(GooglePayPaymentMethodModel::class.java)
        @JvmField
        val CREATOR = ModelCreator(GooglePayPaymentMethodModel::class.java)
    }
}
