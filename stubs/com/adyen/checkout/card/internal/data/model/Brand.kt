// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.card.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator

open class Brand(
    var brand: String? = null,
    var enableLuhnCheck: Boolean? = null,
    var supported: Boolean? = null,
    var cvcPolicy: String? = null,
    var expiryDatePolicy: String? = null,
    var panLength: Int? = null,
    var paymentMethodVariant: String? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<Brand> = ReflectSerializer(Brand::class.java)
        @JvmField
        val CREATOR = ModelCreator(Brand::class.java)
    }
}
