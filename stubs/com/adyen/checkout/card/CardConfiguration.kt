// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.card

import com.adyen.checkout.action.core.GenericActionConfiguration

/**
 * The card component's settings, with the configurations of the actions a card payment may need and
 * the public key ("exponent|modulus" in hex) that the card's fields are encrypted with.
 */
open class CardConfiguration(
    val genericActionConfiguration: GenericActionConfiguration,
    val publicKey: String = "",
)
