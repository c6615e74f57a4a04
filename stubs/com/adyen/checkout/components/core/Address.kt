// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class Address(
    var postalCode: String? = null,
    var street: String? = null,
    var stateOrProvince: String? = null,
    var houseNumberOrName: String? = null,
    var city: String? = null,
    var country: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<Address> = ReflectSerializer(Address::class.java)
        @JvmField
        val CREATOR = ModelCreator(Address::class.java)
    }
}
