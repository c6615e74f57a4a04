// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator
import com.adyen.checkout.components.core.Amount

open class AnalyticsSetupRequest(
    var version: String? = null,
    var channel: String? = null,
    var platform: String? = null,
    var locale: String? = null,
    var component: String? = null,
    var flavor: String? = null,
    var deviceBrand: String? = null,
    var deviceModel: String? = null,
    var referrer: String? = null,
    var systemVersion: String? = null,
    var containerWidth: Long? = null,
    var screenWidth: Long? = null,
    var paymentMethods: List<String>? = null,
    var amount: Amount? = null,
    var sessionId: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<AnalyticsSetupRequest> = ReflectSerializer(AnalyticsSetupRequest::class.java)
        @JvmField
        val CREATOR = ModelCreator(AnalyticsSetupRequest::class.java)
    }
}
