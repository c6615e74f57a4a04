// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.sessions.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class SessionSetupConfiguration(
    var enableStoreDetails: Boolean? = null,
    var showInstallmentAmount: Boolean? = null,
    var installmentOptions: Map<String, SessionSetupInstallmentOptions?>? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<SessionSetupConfiguration> = ReflectSerializer(SessionSetupConfiguration::class.java)
        @JvmField
        val CREATOR = ModelCreator(SessionSetupConfiguration::class.java)
    }
}
