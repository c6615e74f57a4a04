// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class Configuration(
    var merchantId: String? = null,
    var gatewayMerchantId: String? = null,
    var intent: String? = null,
    var koreanAuthenticationRequired: String? = null,
    var clientId: String? = null,
    var scopeId: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<Configuration> = ReflectSerializer(Configuration::class.java)
        @JvmField
        val CREATOR = ModelCreator(Configuration::class.java)
    }
}
