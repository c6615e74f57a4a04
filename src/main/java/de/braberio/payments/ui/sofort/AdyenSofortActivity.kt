/*
 * Drives the Adyen Sofort payment through a generic WebComponentPaymentFragment in a secure
 * window. On first creation it clears the ApplicationIdHolder and configures the fragment with the
 * ADYEN_SOFORT type, a return URL and no stored payment method, then adds it under the tag
 * AdyenWebComponentPayReservationFragment. The return URL handed to the fragment is the same
 * prefix that onNewIntent checks, so when the payment site redirects back into the app, the intent
 * is routed to that fragment through IntentHandler.
 */
package de.braberio.payments.ui.sofort

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import app.payment8.SixthFragmentHostBinding as ActivityAdyenSofortBinding
import app.config4.BuildConfigCleaner
import javax.inject.Inject
import app.payment5.PaymentMethod3 as PaymentType
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment.res.ViewIds
import app.applicationid.ApplicationIdHolder
import sofortnavigation.AdyenSofortActivityHolder
import app.payment.adyen2.WebComponentPaymentFragment

class AdyenSofortActivity : InjectingActivity(), ActivityHost {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var navigator: AdyenSofortActivityHolder

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    @Inject
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder

    override val screenName: String = "Adyen Sofort"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild()
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val layoutRes = LayoutIds.activity_adyen_sofort
        val binding = BindingComponents.setContentView(layoutRes, this) as ActivityAdyenSofortBinding

        if (savedInstanceState == null) {
            // Called on first creation as well as in onNewIntent, so both the start of the flow
            // and each redirect clear the holder.
            getAdyenRedirectUrl.clear()

            val paymentType = PaymentType.ADYEN_SOFORT
            val fragment = WebComponentPaymentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("web_component_payment_type", paymentType)
                    // Changing this string without changing the prefix checked in onNewIntent
                    // would stop redirects from reaching the fragment.
                    putString("web_component_return_url", "adyencheckout://payments.example/sofort")
                    // An explicit null stores the key with no payment method rather than leaving
                    // it absent.
                    putParcelable("web_component_payment_method", null)
                }
            }
            addFragment(fragment)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data != null) {
            val intentDataString = intent.data!!.toString()
            getAdyenRedirectUrl.clear()
            // Redirect back from payment method website
            if (intentDataString.startsWith("adyencheckout://payments.example/sofort", false)) {
                // Same tag that addFragment uses; a null or non-IntentHandler result drops the
                // intent without error.
                val fragment = supportFragmentManager.findFragmentByTag("AdyenWebComponentPayReservationFragment")
                if (fragment != null && fragment is IntentHandler) {
                    fragment.handleIntent(intent)
                }
            }
        }
    }

    private fun addFragment(fragment: Fragment) {
        navigator.activity.supportFragmentManager.commit {
            replace(ViewIds.aas_fragment_container, fragment, "AdyenWebComponentPayReservationFragment")
        }
    }
}
