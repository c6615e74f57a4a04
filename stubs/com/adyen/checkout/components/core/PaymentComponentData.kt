// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

import com.adyen.checkout.core.internal.data.model.ModelObject
import com.adyen.checkout.core.internal.data.model.ReflectSerializer
import com.adyen.checkout.core.internal.data.model.ModelCreator
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails

open class PaymentComponentData<T : PaymentMethodDetails>(
    var paymentMethod: T? = null,
    var order: OrderRequest? = null,
    var amount: Amount? = null,
    var storePaymentMethod: Boolean? = null,
    var shopperReference: String? = null,
    var billingAddress: Address? = null,
    var deliveryAddress: Address? = null,
    var shopperName: ShopperName? = null,
    var telephoneNumber: String? = null,
    var shopperEmail: String? = null,
    var dateOfBirth: String? = null,
    var socialSecurityNumber: String? = null,
    var installments: Installments? = null,
    var supportNativeRedirect: Boolean? = null,
) : ModelObject() {

    companion object {
        @JvmField
        val SERIALIZER: ModelObject.Serializer<PaymentComponentData<*>> =
            ReflectSerializer(PaymentComponentData::class.java)
        @JvmField
        val CREATOR = ModelCreator(PaymentComponentData::class.java)
    }
}
