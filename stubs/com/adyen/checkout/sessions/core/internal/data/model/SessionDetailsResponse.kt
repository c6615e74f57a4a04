// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.sessions.core.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.OrderResponse

open class SessionDetailsResponse(
    var sessionData: String? = null,
    var status: String? = null,
    var resultCode: String? = null,
    var action: Action? = null,
    var sessionResult: String? = null,
    var order: OrderResponse? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<SessionDetailsResponse> = ReflectSerializer(SessionDetailsResponse::class.java)
        @JvmField
        val CREATOR = ModelCreator(SessionDetailsResponse::class.java)
    }
}
