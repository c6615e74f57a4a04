// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.redirect

import android.app.Activity
import android.content.Intent
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.core.exception.CancellationException
import com.adyen.checkout.core.exception.CheckoutException

/**
 * Redirect action component (web component payments): the stand-in has no payment website to send
 * the shopper to, so an action it is given opens nothing, and the redirect that comes back is
 * reported to [onError] as a cancelled payment.
 */
open class RedirectComponent(private val onError: (CheckoutException) -> Unit) {
    open fun handleAction(action: Action, activity: Activity) {}

    open fun handleIntent(intent: Intent) {
        onError(CancellationException("Redirect returned without a payment."))
    }
}
