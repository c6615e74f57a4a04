// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal.data.model

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator
import com.adyen.checkout.components.core.Amount

open class OrderStatusResponse(
    var paymentMethods: List<OrderPaymentMethod>? = null,
    var remainingAmount: Amount? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<OrderStatusResponse> = ReflectSerializer(OrderStatusResponse::class.java)
        @JvmField
        val CREATOR = ModelCreator(OrderStatusResponse::class.java)
    }
}
