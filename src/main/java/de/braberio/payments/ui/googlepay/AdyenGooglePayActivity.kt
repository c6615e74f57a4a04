/*
 * Hosts the Google Pay payment fragment and routes two kinds of callback back to it: activity
 * results, and new intents that carry a redirect URI. The fragment is added on first launch under
 * a fixed tag, and both callbacks find it again by that same tag, so the three tag strings must
 * stay identical. The window is marked secure, which keeps its content out of screenshots and
 * non-secure displays.
 */
package de.braberio.payments.ui.googlepay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.applicationid.ApplicationIdHolder
import app.base.ActivityHost
import app.base.InjectingActivity
import app.config4.BuildConfigCleaner
import app.googlepay2.GooglePayPaymentFragment
import app.logging.Logger
import app.payment8.EighthFragmentHostBinding as ActivityGooglePayBinding
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import androidx.databinding.DataBindingUtil as BindingComponents
import googlepay.GooglePayNavigator
import javax.inject.Inject

/**
 * Activity that hosts the [GooglePayPaymentFragment]
 * to pay by GooglePay payment method. It uses Adyen payment component to handle it.
 */
class AdyenGooglePayActivity : InjectingActivity(), ActivityHost {

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    @Inject
    lateinit var navigator: GooglePayNavigator

    @Inject
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder

    override val screenName: String = "Adyen Google Pay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild.reset()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val binding =
            BindingComponents.setContentView(LayoutIds.activity_google_pay, this) as ActivityGooglePayBinding

        if (savedInstanceState == null) {
            val fragment = GooglePayPaymentFragment()
            navigator.showFragment(fragment, "AdyenGooglePayPayReservationFragment")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any request code other than 1, or any result other than RESULT_OK, closes the screen
        // without telling the fragment. For example, RESULT_CANCELED with request code 1 still
        // finishes.
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
            finish()
            return
        }

        val fragment =
            supportFragmentManager.findFragmentByTag("AdyenGooglePayPayReservationFragment")

        // The type check rejects a fragment of another class registered under the tag. Without a
        // handler nothing can continue the payment, so the screen is closed.
        if (fragment != null && fragment is GooglePayPaymentFragment) {
            fragment.handleActivityResult(resultCode, data)
        } else {
            Logger.log("GooglePayActivityResultHandler does not exist")

            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Intents without data are ignored. Otherwise clear() runs before the prefix test, so it
        // runs even for URIs that do not match.
        if (intent.data != null) {
            val uri = intent.data!!.toString()
            getAdyenRedirectUrl.clear()
            // The comparison is case-sensitive. Only a matching URI reaches the fragment, and only
            // if that fragment implements IntentHandler; otherwise the intent is silently dropped.
            if (uri.startsWith("examplecheckout://payments.example/googlepay", false)) {
                val fragment =
                    supportFragmentManager.findFragmentByTag("AdyenGooglePayPayReservationFragment")

                (fragment as? IntentHandler)?.handleIntent(intent)
            }
        }
    }

    private companion object {
        const val NO_REQUEST = 0
    }
}
