/*
 * hasSavedAdyenCreditCard writes the card through saveCard and treats any result other than -1 as
 * true; it reads nothing back.
 */
package payment3

import app.payment2.PaymentCreditCardRepository
import app.payment5.AdyenCreditCardPaymentData

class AdyenCreditCardSavedChecker(
    private val adyenCreditCardPaymentDataLocalStore: PaymentCreditCardRepository
) {
    suspend fun hasSavedAdyenCreditCard(payment: AdyenCreditCardPaymentData): Boolean {
        return adyenCreditCardPaymentDataLocalStore.saveCard(payment) != -1
    }
}
