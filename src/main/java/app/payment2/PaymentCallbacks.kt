/*
 * Passes saving and clearing of the payment hash straight through to the wrapped
 * PaymentIdPreference.
 */
package app.payment2

import app.preferences.PaymentIdPreference

class PaymentCallbacks(
    private val tracker: PaymentIdPreference,
) {
    fun clear() {
        tracker.clear()
    }

    fun sendPaymentHash(paymentHash: String) {
        tracker.savePaymentHash(paymentHash)
    }
}
