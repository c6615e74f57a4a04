// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class AnalyticsTrackInfo(
    var id: String? = null,
    var timestamp: String? = null,
    var component: String? = null,
    var type: String? = null,
    var target: String? = null,
    var isStoredPaymentMethod: Boolean? = null,
    var brand: String? = null,
    var issuer: String? = null,
    var validationErrorCode: String? = null,
    var validationErrorMessage: String? = null,
    var configData: Map<String, String>? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<AnalyticsTrackInfo> = ReflectSerializer(AnalyticsTrackInfo::class.java)
        @JvmField
        val CREATOR = ModelCreator(AnalyticsTrackInfo::class.java)
    }
}
