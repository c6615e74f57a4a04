// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.action.core.internal.ui

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope

/**
 * The delegate of the actions a payment may need (redirect, await, QR code, 3DS2). The stand-in
 * handles no action, so no action event ever reaches an observer.
 */
class GenericActionDelegate {

    /** Registers [callback] for the action events, while [lifecycleOwner] lives, in [coroutineScope]. */
    fun observe(lifecycleOwner: LifecycleOwner, coroutineScope: CoroutineScope, callback: (Any?) -> Any?) {
    }
}
