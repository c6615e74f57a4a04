/*
 * getPaymentMethods lists the supported methods only while the methods provider reports itself
 * available, and returns an empty list otherwise.
 */
package payment3

import app.payment2.PaymentMethodMapper
import app.payment5.PaymentMethod2

class PaymentMethodsLister(
    private val paymentMethodLocalStore: PaymentMethodMapper
) {

    fun getPaymentMethods(): List<PaymentMethod2> {
        return if (paymentMethodLocalStore.methodsProvider.isAvailable()) {
            paymentMethodLocalStore.getSupportedMethods()
        } else emptyList()
    }
}
