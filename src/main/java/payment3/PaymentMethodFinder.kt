/*
 * findByPaymentType returns the first supported method whose type matches and throws
 * NoSuchElementException when none does.
 */
package payment3

import app.payment2.PaymentMethodMapper
import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3

class PaymentMethodFinder(
    private val paymentMethodLocalStore: PaymentMethodMapper
) {
    fun findByPaymentType(paymentType: PaymentMethod3): PaymentMethod2 {
        return paymentMethodLocalStore.getSupportedMethods().first { paymentMethod ->
            paymentMethod.type == paymentType
        }
    }
}
