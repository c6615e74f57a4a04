// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.redirect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.components.core.action.RedirectAction
import com.adyen.checkout.core.exception.CancellationException
import com.adyen.checkout.core.exception.CheckoutException

/**
 * Redirect action component (web component payments): a redirect action's url (the payment website)
 * opens in the browser; the redirect that comes back is reported to [onError] as a cancelled payment.
 */
open class RedirectComponent(private val onError: (CheckoutException) -> Unit) {
    open fun handleAction(action: Action, activity: Activity) {
        (action as? RedirectAction)?.url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    open fun handleIntent(intent: Intent) {
        onError(CancellationException("Redirect returned without a payment."))
    }
}
