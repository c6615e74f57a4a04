// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.qrcode

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.core.Environment
import java.util.Locale

/** The QR code action component's settings: the environment and client key it runs against. */
open class QRCodeConfiguration(
    val shopperLocale: Locale?,
    val environment: Environment,
    val clientKey: String,
    val analyticsConfiguration: Any?,
    val amount: Amount?,
)

/**
 * QR code action component (Swish, Pix): the stand-in shows no code and has no payment app to hand over
 * to, so no action it is given ever completes, no returning intent carries a result and its callback is
 * never called.
 */
open class QRCodeComponent {
    open fun handleAction(action: Action, activity: Activity) {}

    open fun handleIntent(intent: Intent) {}

    class Provider {
        fun get(fragment: Fragment, configuration: QRCodeConfiguration, callback: Any?, key: String?): QRCodeComponent =
            QRCodeComponent()
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}
