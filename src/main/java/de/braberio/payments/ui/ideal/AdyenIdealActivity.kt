/*
 * Hosts the Ideal payment fragment and forwards redirect intents delivered to this running
 * activity. onCreate marks the window secure and adds the fragment only on a first launch.
 * onNewIntent hands a URI with the expected prefix to the fragment found under the looked-up tag,
 * provided it implements IntentHandler.
 */
package de.braberio.payments.ui.ideal

import adyen.AdyenIdealFragment
import adyen.IdealNavigator
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.applicationid.ApplicationIdHolder
import app.base.ActivityHost
import app.base.InjectingActivity
import app.config4.BuildConfigCleaner
import app.payment8.SecondFragmentHostBinding as ActivityAdyenIdealBinding
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import androidx.databinding.DataBindingUtil as BindingComponents
import javax.inject.Inject

/**
 * Activity that hosts the [AdyenIdealFragment]
 * to pay by Ideal payment method. It uses Adyen web component to handle it.
 *
 * It represents screen the Ideal payment method.
 */
class AdyenIdealActivity : InjectingActivity(), ActivityHost {

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    @Inject
    lateinit var navigator: IdealNavigator

    @Inject
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder

    override val screenName: String = "Adyen Ideal"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild.reset()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        val binding =
            BindingComponents.setContentView(LayoutIds.activity_adyen_ideal, this) as ActivityAdyenIdealBinding

        // This is skipped when restoring from saved state, because the fragment manager re-creates
        // the fragment that was already shown.
        if (savedInstanceState == null) {
            navigator.showFragment(AdyenIdealFragment(), "AdyenIdealFragment")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Intents without data are ignored entirely. For the rest, clear() runs before the prefix
        // test, so it happens even for URIs that do not match.
        if (intent.data != null) {
            val uri = intent.data!!.toString()
            getAdyenRedirectUrl.clear()
            // The false argument keeps the match case-sensitive. A non-matching URI, or a fragment
            // that is absent or does not implement IntentHandler, leaves the intent unhandled.
            if (uri.startsWith("examplecheckout://payments.example/ideal", false)) {
                val fragment =
                    supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment")

                (fragment as? IntentHandler)?.handleIntent(intent)
            }
        }
    }

    private companion object {
        const val NO_REQUEST = 0
    }
}
