/*
 * Exposes a PaymentMethodFinder as a public property and nothing else.
 */
package payment3

class PaymentMethodSelector(
    val getPaymentMethod: PaymentMethodFinder
)
