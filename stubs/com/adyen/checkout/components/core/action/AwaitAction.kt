// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class AwaitAction(
    override var type: String? = null,
    override var paymentData: String? = null,
    override var paymentMethodType: String? = null,
    var url: String? = null,
) : Action() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<AwaitAction> = ReflectSerializer(AwaitAction::class.java)
        @JvmField
        val CREATOR = ModelCreator(AwaitAction::class.java)
    }
}
