/*
 * Pairs card payment data with a flag for saving the credit card.
 */
package checkout.payment

import app.payment6.AdyenCardPaymentData

data class PayConfirmed(
    val cardPaymentData: AdyenCardPaymentData,
    val saveCreditCard: Boolean
)
