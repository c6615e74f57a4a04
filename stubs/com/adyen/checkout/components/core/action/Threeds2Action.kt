// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class Threeds2Action(
    override var type: String? = null,
    override var paymentData: String? = null,
    override var paymentMethodType: String? = null,
    var token: String? = null,
    var subtype: String? = null,
    var authorisationToken: String? = null,
) : Action() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<Threeds2Action> = ReflectSerializer(Threeds2Action::class.java)
        @JvmField
        val CREATOR = ModelCreator(Threeds2Action::class.java)
    }
}
