// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.action.core

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.checkout.support.MultiActionHolder
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.core.ComponentError
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.components.core.action.Action

/**
 * The generic action component (redirect, await, QR code, 3DS2 in one): the stand-in opens no website
 * and no payment app, so no action it is given completes by itself. A redirect's return handed to
 * [handleIntent] is read as the SDK reads it (the first commit's `MultiActionHolder.parseRedirectResult`)
 * and its details go to the callback, whose screen sends them to the provider (which pays nothing).
 */
open class GenericActionComponent(private val callback: Any? = null) {
    open fun handleAction(action: Action, activity: Activity) {}

    open fun handleIntent(intent: Intent) {
        val callback = callback as? ComponentCallback<*> ?: return
        try {
            callback.onAdditionalDetails(ActionComponentData(details = MultiActionHolder(0, null).parseRedirectResult(intent.data)))
        } catch (e: CheckoutException) {
            callback.onError(ComponentError(e))
        }
    }

    class Provider {
        fun get(fragment: Fragment, configuration: GenericActionConfiguration, callback: Any?, key: String?): GenericActionComponent =
            GenericActionComponent(callback)
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}
