// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class AnalyticsTrackRequest(
    var channel: String? = null,
    var platform: String? = null,
    var info: List<AnalyticsTrackInfo>? = null,
    var logs: List<AnalyticsTrackLog>? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<AnalyticsTrackRequest> = ReflectSerializer(AnalyticsTrackRequest::class.java)
        @JvmField
        val CREATOR = ModelCreator(AnalyticsTrackRequest::class.java)
    }
}
