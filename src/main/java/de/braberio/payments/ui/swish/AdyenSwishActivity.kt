package de.braberio.payments.ui.swish

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import app.base.InjectingActivity

/**
 * Swish payment screen. The Adyen Swish component is not part of this build, so the screen
 * answers unpaid: it reports RESULT_CANCELED and says so until the user goes back.
 */
class AdyenSwishActivity : InjectingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps payment screens out of screenshots and the recents list.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val message = TextView(this)
        message.gravity = Gravity.CENTER
        message.text = "Swish payment is not available."
        setContentView(message)
        // No payment is made, so the caller always sees a cancelled payment.
        setResult(Activity.RESULT_CANCELED)
    }
}
