// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.action.core

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.core.action.Action

/**
 * The generic action component (redirect, await, QR code, 3DS2 in one): the stand-in opens no website
 * and no payment app, so no action it is given ever completes and its callback is never called.
 */
open class GenericActionComponent {
    open fun handleAction(action: Action, activity: Activity) {}

    open fun handleIntent(intent: Intent) {}

    class Provider {
        fun get(fragment: Fragment, configuration: GenericActionConfiguration, callback: Any?, key: String?): GenericActionComponent =
            GenericActionComponent()
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}
