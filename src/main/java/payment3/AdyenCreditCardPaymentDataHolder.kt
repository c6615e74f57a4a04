/*
 * Exposes the credit card repository as a public property and nothing else.
 */
package payment3

import app.payment2.PaymentCreditCardRepository

class AdyenCreditCardPaymentDataHolder(
    val adyenCreditCardPaymentDataLocalStore: PaymentCreditCardRepository
)
