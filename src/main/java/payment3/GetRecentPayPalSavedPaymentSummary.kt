/*
 * load returns the PayPal repository's preferred item unchanged.
 */
package payment3

import app.payment2.PaypalRepository

class GetRecentPayPalSavedPaymentSummary(
    private val payPalPaymentDataLocalStore: PaypalRepository
) {
    suspend fun load() = payPalPaymentDataLocalStore.getPreferredItem()
}
