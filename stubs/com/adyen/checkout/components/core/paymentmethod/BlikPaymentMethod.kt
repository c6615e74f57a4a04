// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.paymentmethod

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class BlikPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var blikCode: String? = null,
    var storedPaymentMethodId: String? = null,
) : PaymentMethodDetails() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<BlikPaymentMethod> = ReflectSerializer(BlikPaymentMethod::class.java)
        @JvmField
        val CREATOR = ModelCreator(BlikPaymentMethod::class.java)
    }
}
