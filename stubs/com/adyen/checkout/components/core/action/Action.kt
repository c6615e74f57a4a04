// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.action


import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import org.json.JSONObject

/** An action the backend asks the shopper's device to take; a plain holder. */
abstract class Action : ModelObject() {
    abstract var type: String?
    abstract var paymentData: String?
    abstract var paymentMethodType: String?

    companion object {
        /** Picks the holder class by the "type" key; an unknown type reads as a [RedirectAction]. */
        @JvmField
        val SERIALIZER: ModelObject.Serializer<Action> = object : ModelObject.Serializer<Action> {
            override fun serialize(modelObject: Action): JSONObject =
                ReflectSerializer(modelObject.javaClass).serialize(modelObject)

            override fun deserialize(jsonObject: JSONObject): Action = when (jsonObject.optString("type")) {
                "await" -> ReflectSerializer(AwaitAction::class.java).deserialize(jsonObject)
                "threeDS2" -> ReflectSerializer(Threeds2Action::class.java).deserialize(jsonObject)
                "threeDS2Fingerprint" -> ReflectSerializer(Threeds2FingerprintAction::class.java).deserialize(jsonObject)
                "sdk" -> ReflectSerializer(SdkAction::class.java).deserialize(jsonObject)
                else -> ReflectSerializer(RedirectAction::class.java).deserialize(jsonObject)
            }
        }
    }
}
