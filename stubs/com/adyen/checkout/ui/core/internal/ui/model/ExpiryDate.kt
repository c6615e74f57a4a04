// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.ui.core.internal.ui.model

/** A card's expiry date as the shopper typed it. */
data class ExpiryDate(val expiryMonth: Int, val expiryYear: Int)
