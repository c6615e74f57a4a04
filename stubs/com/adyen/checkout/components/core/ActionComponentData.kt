// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class ActionComponentData(
    var paymentData: String? = null,
    var details: org.json.JSONObject? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<ActionComponentData> = ReflectSerializer(ActionComponentData::class.java)
        @JvmField
        val CREATOR = ModelCreator(ActionComponentData::class.java)
    }
}
