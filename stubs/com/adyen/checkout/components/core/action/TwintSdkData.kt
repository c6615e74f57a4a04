// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.action

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class TwintSdkData(
    var token: String? = null,
    var isStored: Boolean = false,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<TwintSdkData> = ReflectSerializer(TwintSdkData::class.java)
        @JvmField
        val CREATOR = ModelCreator(TwintSdkData::class.java)
    }
}
