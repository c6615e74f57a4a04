/*
 * Exposes the PayPal repository as a public property and nothing else.
 */
package payment3

import app.payment2.PaypalRepository

class PayPalPaymentDataHolder(
    val payPalPaymentDataLocalStore: PaypalRepository
)
