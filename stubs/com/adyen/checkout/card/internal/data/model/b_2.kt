// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.card.internal.data.model


/** A card type detected from the number typed so far: [a] is its brand. */
open class b_2(@JvmField val a: E4.d_2)
