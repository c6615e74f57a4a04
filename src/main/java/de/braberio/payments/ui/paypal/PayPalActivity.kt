/*
 * Hosts the PayPal checkout screen: on first creation it inflates the layout and places one
 * PayPalPaymentFragment in the container, marked as non-recurrent and, when the launching intent
 * carries a local payment-data id, passing that id along. The fragment transaction runs through
 * the injected navigator's activity, and onNewIntent only swaps in the latest intent.
 */
package de.braberio.payments.ui.paypal

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import app.payment8.TenthFragmentHostBinding as ActivityPaypalBinding
import bundlechecks.has
import javax.inject.Inject
import app.payment.res.LayoutIds
import app.payment.res.ViewIds
import app.paypal.checkout.PayPalPaymentFragment
import app.paypal.checkout.PayPalViewModel

class PayPalActivity : InjectingActivity(), ActivityHost {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var navigator: PayPalViewModel

    override val screenName: String = "Pay Pal"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = BindingComponents.setContentView(LayoutIds.activity_paypal, this) as ActivityPaypalBinding

        val extras = intent.extras
        // After recreation the fragment manager restores the existing fragment itself, so
        // returning here keeps a second copy from being added on top.
        if (savedInstanceState != null) {
            return
        }

        if (extras.has("extra_paypal_payment_data_local_id")) {
            // The -1 default comes back when the key holds something other than an int.
            val localId = extras!!.getInt("extra_paypal_payment_data_local_id", -1)
            val fragment: Fragment = PayPalPaymentFragment()
            val arguments = Bundle()
            arguments.putBoolean("extra_paypal_recurrent_payment", false)
            arguments.putInt("extra_paypal_payment_data_local_id", localId)
            fragment.arguments = arguments
            addFragment(fragment)
        } else {
            val fragment: Fragment = PayPalPaymentFragment()
            val arguments = Bundle()
            arguments.putBoolean("extra_paypal_recurrent_payment", false)
            fragment.arguments = arguments
            addFragment(fragment)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so that later reads of intent see it instead of the launch intent.
        setIntent(intent)
    }

    private fun addFragment(fragment: Fragment) {
        navigator.activity.supportFragmentManager.commit {
            replace(ViewIds.ap_fragment_container, fragment, "PayPalFragment")
            // Because this replace is on the back stack, pressing back first undoes it before the
            // activity is left.
            addToBackStack("PayPalFragment")
        }
    }
}
