// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.sessions.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethodsApiResponse

open class SessionSetupResponse(
    var id: String? = null,
    var sessionData: String? = null,
    var amount: Amount? = null,
    var expiresAt: String? = null,
    var paymentMethodsApiResponse: PaymentMethodsApiResponse? = null,
    var returnUrl: String? = null,
    var configuration: SessionSetupConfiguration? = null,
    var shopperLocale: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<SessionSetupResponse> = ReflectSerializer(SessionSetupResponse::class.java)
        @JvmField
        val CREATOR = ModelCreator(SessionSetupResponse::class.java)
    }
}
