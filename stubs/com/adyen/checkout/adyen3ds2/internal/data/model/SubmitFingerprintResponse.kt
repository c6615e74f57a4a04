// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.adyen3ds2.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator
import com.adyen.checkout.components.core.action.Action

open class SubmitFingerprintResponse(
    var action: Action? = null,
    var type: String? = null,
    var details: org.json.JSONObject? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<SubmitFingerprintResponse> = ReflectSerializer(SubmitFingerprintResponse::class.java)
        @JvmField
        val CREATOR = ModelCreator(SubmitFingerprintResponse::class.java)
    }
}
