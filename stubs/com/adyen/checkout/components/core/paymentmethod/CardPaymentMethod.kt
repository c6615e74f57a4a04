// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.paymentmethod

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class CardPaymentMethod(
    override var type: String? = null,
    override var checkoutAttemptId: String? = null,
    var encryptedCardNumber: String? = null,
    var encryptedExpiryMonth: String? = null,
    var encryptedExpiryYear: String? = null,
    var encryptedSecurityCode: String? = null,
    var holderName: String? = null,
    var storedPaymentMethodId: String? = null,
    var taxNumber: String? = null,
    var encryptedPassword: String? = null,
    var fundingSource: String? = null,
    var brand: String? = null,
    var threeDS2SdkVersion: String? = null,
) : PaymentMethodDetails() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<CardPaymentMethod> = ReflectSerializer(CardPaymentMethod::class.java)
        @JvmField
        val CREATOR = ModelCreator(CardPaymentMethod::class.java)
    }
}
