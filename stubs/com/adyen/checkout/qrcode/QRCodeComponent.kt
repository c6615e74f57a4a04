// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.qrcode

import android.app.Activity
import android.content.Intent
import com.adyen.checkout.components.core.action.Action

/**
 * QR code action component (Swish): the stand-in shows no code and has no payment app to hand over
 * to, so no action it is given ever completes and no returning intent carries a result.
 */
open class QRCodeComponent {
    open fun handleAction(action: Action, activity: Activity) {}

    open fun handleIntent(intent: Intent) {}
}
