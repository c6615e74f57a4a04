/*
 * Loads the most recent saved payment summary for a payment method by dispatching on its type to
 * either the credit card loader or the PayPal loader.
 */
package payment3

import app.payment5.PaymentMethod2
import app.payment5.PaymentMethod3
import app.payment5.SavedPaymentSummary

class SavedPaymentSummaryProvider(
    private val getRecentUsedAdyenCreditCardSavedPaymentSummary: GetRecentAdyenCreditCardSavedPaymentSummary,
    private val getRecentUsedPayPalSavedPaymentSummary: GetRecentPayPalSavedPaymentSummary
) {
    suspend fun getSavedPaymentSummary(paymentMethod: PaymentMethod2): SavedPaymentSummary? {
        var savedPaymentSummary: SavedPaymentSummary? = null
        // The result stays null when saving payment info isn't allowed or the type is neither
        // ADYEN_CC nor PAYPAL. Otherwise it is whatever the chosen loader returns.
        if (paymentMethod.savePaymentInfoAllowed) {
            when (paymentMethod.type) {
                PaymentMethod3.ADYEN_CC -> savedPaymentSummary =
                    getRecentUsedAdyenCreditCardSavedPaymentSummary.load()

                PaymentMethod3.PAYPAL -> savedPaymentSummary =
                    getRecentUsedPayPalSavedPaymentSummary.load()

                else -> {}
            }
        }
        return savedPaymentSummary
    }
}
