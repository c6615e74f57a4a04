// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.card

import com.adyen.checkout.action.core.GenericActionConfiguration

/** The card component's settings, with the configurations of the actions a card payment may need. */
open class CardConfiguration(
    val genericActionConfiguration: GenericActionConfiguration,
)
