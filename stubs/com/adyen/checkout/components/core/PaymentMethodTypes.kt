// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core

/** The payment method type names the Adyen API uses. */
object PaymentMethodTypes {
    const val GOOGLE_PAY = "googlepay"
    const val GOOGLE_PAY_LEGACY = "paywithgoogle"
    const val IDEAL = "ideal"
}
