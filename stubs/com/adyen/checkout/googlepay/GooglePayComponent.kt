// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.googlepay

import android.content.Intent

/**
 * Google Pay payment component over the delegate that holds its settings. The stand-in's wallet never
 * hands out payment data, so the results it is given carry no payment to report.
 */
open class GooglePayComponent(@JvmField val delegate: Any?) {
    open fun handleActivityResult(resultCode: Int, data: Intent?) {}

    open fun handleIntent(intent: Intent) {}
}
