/*
 * Saves a PayPal payment and, only when the store returns an id other than -1, records that id as
 * the recently added entry; the result reports that same check.
 */
package payment3

import app.payment2.PaypalRepository
import app.payment5.PayPalPaymentData

class PayPalPaymentSaver(
    private val payPalPaymentDataLocalStore: PaypalRepository
) {
    suspend fun save(payment: PayPalPaymentData): Boolean {
        val paymentId = payPalPaymentDataLocalStore.save(payment).toInt()
        if (paymentId != -1) {
            payPalPaymentDataLocalStore.rememberRecentlyAddedCard(paymentId.toLong())
        }
        return paymentId != -1
    }
}
