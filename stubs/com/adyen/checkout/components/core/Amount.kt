// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class Amount(
    var currency: String? = null,
    var value: Long = 0L,
) : ModelObject() {

    /** The same amount with the given fields replaced. */
    fun copy(currency: String? = this.currency, value: Long = this.value): Amount = Amount(currency, value)

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<Amount> = ReflectSerializer(Amount::class.java)
        @JvmField
        val CREATOR = ModelCreator(Amount::class.java)
    }
}
