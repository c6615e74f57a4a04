// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.paymentmethod

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class PayEasyPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var telephoneNumber: String? = null,
    var shopperEmail: String? = null,
) : PaymentMethodDetails() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<PayEasyPaymentMethod> = ReflectSerializer(PayEasyPaymentMethod::class.java)
        @JvmField
        val CREATOR = ModelCreator(PayEasyPaymentMethod::class.java)
    }
}
