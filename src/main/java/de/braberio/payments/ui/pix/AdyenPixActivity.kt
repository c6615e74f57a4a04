/*
 * Hosts the Adyen PIX payment flow in a secure window: first creation puts a PixPaymentFragment
 * into the container under the tag AdyenPixPayReservationFragment. When the app is re-entered with
 * a deep link, onNewIntent clears the ApplicationIdHolder and, for links under the PIX return
 * prefix, forwards the intent to that same tagged fragment if it implements IntentHandler. The tag
 * string in addFragment and the lookup must stay identical for the redirect to arrive.
 */
package de.braberio.payments.ui.pix

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import app.payment8.FifthFragmentHostBinding as ActivityAdyenPixBinding
import app.config4.BuildConfigCleaner
import javax.inject.Inject
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment.res.ViewIds
import payment.pix.PixPaymentFragment
import app.payments.pix.PixActivityHolder
import app.applicationid.ApplicationIdHolder

class AdyenPixActivity : InjectingActivity(), ActivityHost {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var navigator: PixActivityHolder

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    @Inject
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder

    private lateinit var binding: ActivityAdyenPixBinding

    override val screenName: String = "Adyen PIX"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val layoutRes = LayoutIds.activity_adyen_pix
        binding = BindingComponents.setContentView(layoutRes, this) as ActivityAdyenPixBinding
        // Skipped on recreation because the fragment manager restores the tagged fragment, which
        // the redirect lookup then still finds.
        if (savedInstanceState == null) {
            val fragment = PixPaymentFragment()
            addFragment(fragment)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data != null) {
            val uriString = intent.data!!.toString()
            // Runs for every intent that has data, before and regardless of the prefix check.
            getAdyenRedirectUrl.clear()
            // Redirect back from payment method website
            if (uriString.startsWith("adyencheckout://payments.example/pix", false)) {
                val fragment = supportFragmentManager.findFragmentByTag("AdyenPixPayReservationFragment")
                if (fragment != null && fragment is IntentHandler) {
                    fragment.handleIntent(intent)
                }
            }
        }
    }

    private fun addFragment(fragment: Fragment) {
        navigator.activity.supportFragmentManager.commit {
            replace(ViewIds.aap_fragment_container, fragment, "AdyenPixPayReservationFragment")
        }
    }
}
