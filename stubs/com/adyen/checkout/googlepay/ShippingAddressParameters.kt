// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class ShippingAddressParameters(
    var allowedCountryCodes: List<String>? = null,
    var isPhoneNumberRequired: Boolean = false,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<ShippingAddressParameters> = ReflectSerializer(ShippingAddressParameters::class.java)
        @JvmField
        val CREATOR = ModelCreator(ShippingAddressParameters::class.java)
    }
}
