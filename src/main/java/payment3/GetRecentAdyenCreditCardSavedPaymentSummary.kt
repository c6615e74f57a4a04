/*
 * load returns whatever the credit card repository reports as its preferred card.
 */
package payment3

import app.payment2.PaymentCreditCardRepository

class GetRecentAdyenCreditCardSavedPaymentSummary(
    private val adyenCreditCardPaymentDataLocalStore: PaymentCreditCardRepository
) {
    suspend fun load() = adyenCreditCardPaymentDataLocalStore.getPreferredCard()
}
