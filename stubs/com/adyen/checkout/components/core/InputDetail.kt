// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class InputDetail(
    var items: List<Item>? = null,
    var optional: Boolean? = null,
    var key: String? = null,
    var type: String? = null,
    var value: String? = null,
    var details: List<InputDetail>? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<InputDetail> = ReflectSerializer(InputDetail::class.java)
        @JvmField
        val CREATOR = ModelCreator(InputDetail::class.java)
    }
}
