// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.paymentmethod


import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import org.json.JSONObject

/** What the shopper entered for one payment method; a plain holder. */
abstract class PaymentMethodDetails : ModelObject() {
    abstract var type: String?
    abstract var checkoutAttemptId: String?

    companion object {
        /** Reads any details back as [GenericPaymentMethod] (type, checkoutAttemptId, subtype). */
        @JvmField
        val SERIALIZER: ModelObject.Serializer<PaymentMethodDetails> = object : ModelObject.Serializer<PaymentMethodDetails> {
            override fun serialize(modelObject: PaymentMethodDetails): JSONObject =
                ReflectSerializer(modelObject.javaClass).serialize(modelObject)

            override fun deserialize(jsonObject: JSONObject): PaymentMethodDetails =
                ReflectSerializer(GenericPaymentMethod::class.java).deserialize(jsonObject)
        }
    }
}
