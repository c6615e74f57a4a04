/*
 * Exposes CardDependencies as a public property and nothing else.
 */
package payment3

import app.payment2.CardDependencies

class PayPalPaymentStoreHolder(
    val payPalPaymentStore: CardDependencies
)
