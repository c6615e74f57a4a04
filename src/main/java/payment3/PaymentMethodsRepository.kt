/*
 * Exposes the payment method mapper as a public property and nothing else.
 */
package payment3

import app.payment2.PaymentMethodMapper

class PaymentMethodsRepository(
    val paymentMethodLocalStore: PaymentMethodMapper
)
