// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.await

import android.app.Activity
import com.adyen.checkout.components.core.action.Action

/**
 * Await action component (MB WAY): the shopper would confirm the payment in another app. The stand-in
 * has no such app, so an action it is given is never confirmed and no payment result arrives.
 */
open class AwaitComponent {
    open fun handleAction(action: Action, activity: Activity) {}
}
