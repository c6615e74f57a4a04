/*
 * Hosts SwishFragment in a secure window, added under a fixed tag on first creation. Later intents
 * are forwarded to that fragment, which is found again by the same tag.
 */
package de.braberio.payments.ui.swish

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.commit
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import app.payment8.SeventhFragmentHostBinding as ActivityAdyenSwishBinding
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment.res.ViewIds
import app.payment.swish.SwishFragment

/**
 * The Swish payment screen: it hosts the Swish payment form ([SwishFragment]) and hands it the
 * intent that the Swish app's redirect brings back.
 */
class AdyenSwishActivity : InjectingActivity(), ActivityHost {

    override val screenName: String = "Adyen Swish"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this window's content out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        BindingComponents.setContentView(LayoutIds.activity_adyen_swish, this) as ActivityAdyenSwishBinding
        // After recreation the fragment manager restores the fragment under its tag, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(ViewIds.aas_fragment_container, SwishFragment(), SWISH_FRAGMENT_TAG)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The Swish app returns to the payment's return URL.
        val uri = intent.data ?: return
        // Intents with another URI are ignored. So is a match when no fragment has the tag or it
        // is not an IntentHandler.
        if (uri.toString().startsWith("examplecheckout://checkout.example/swish")) {
            (supportFragmentManager.findFragmentByTag(SWISH_FRAGMENT_TAG) as? IntentHandler)?.handleIntent(intent)
        }
    }

    private companion object {
        const val SWISH_FRAGMENT_TAG = "AdyenSwishPayReservationFragment"
    }
}
