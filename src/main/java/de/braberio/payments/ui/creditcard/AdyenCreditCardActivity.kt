/*
 * Hosts the Adyen credit-card payment screen. On first creation the launch extras pick either the
 * saved-card fragment or the new-card input fragment, and missing extras close the activity with
 * an error message. Later intents whose data URI matches the credit-card prefix go to the fragment
 * tagged AdyenCreditCardPayReservationFragment. Each resume sends a screen tracking event.
 */
package de.braberio.payments.ui.creditcard

import app.consent.flow2.ConsentRunner
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import app.base.ActivityHost
import app.base.InjectingActivity
import app.config4.BuildConfigCleaner
import bundles.containsKeys
import bundles.toStringDebug
import checkout.payment.CreditCardInputFragment
import androidx.databinding.DataBindingUtil as BindingComponents
import app.logging.Logger
import app.pkginfo.ChipBindingAdapter as ProgressHolder
import payment6.CreditCardFragmentLauncher
import app.payment.res.IntentHandler
import app.payment.res.LayoutIds
import app.payment8.FirstFragmentHostBinding
import app.applicationid.ApplicationIdHolder
import sandbox.isNotSandBoxBuild
import app.adyen.AdyenSavedCreditCardFragment
import app.resource.ids.StringResources
import analytics.events.ScreenName
import analytics.events.TypedTrackingEvent
import javax.inject.Inject

internal class AdyenCreditCardActivity : InjectingActivity(), ActivityHost {

    @Inject
    lateinit var navigator: CreditCardFragmentLauncher

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    @Inject
    lateinit var getAdyenRedirectUrl: ApplicationIdHolder

    @Inject
    lateinit var analytics: ConsentRunner

    override val screenName = "Adyen Credit Card"

    lateinit var binding: FirstFragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild.reset()
        // FLAG_SECURE keeps the card entry screen out of screenshots, recordings and the
        // recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        binding = BindingComponents.setContentView(LayoutIds.activity_adyen_credit_card, this) as FirstFragmentHostBinding
        if (isNotSandBoxBuild()) {
            val title = getString(StringResources.credit_card_title)
            ProgressHolder.make(binding.root, title).show()
        }

        with(intent.extras) {
            if (savedInstanceState == null) {
                // is_saved_payment is the only key checked. Without it the extras are logged, an
                // error message is shown and the activity finishes, and return skips any fragment
                // transaction.
                if (!this.containsKeys("is_saved_payment")) {
                    Logger.e(IllegalStateException("Extras doesn't contain required keys, found ${this.toStringDebug()}"))
                    val errorMessage = resources.getString(StringResources.payment_unkown_error_message)
                    ProgressHolder
                        .make(binding.root, errorMessage)
                        .apply { duration = 0 }
                        .show()
                    finish()
                    return
                }

                // true takes the saved-card path. saved_credit_card_id is read with getInt, which
                // yields 0 when the key is absent.
                val isSavedPayment = this!!.getBoolean("is_saved_payment")
                if (isSavedPayment) {
                    val id = intent.extras!!.getInt("saved_credit_card_id")
                    // Neither fragment is added to the back stack, so Back leaves the activity
                    // instead of showing an empty container.
                    navigator.showFragment(
                        AdyenSavedCreditCardFragment().apply {
                            arguments = Bundle().apply { putInt("saved_credit_card_id", id) }
                        },
                        "AdyenSavedCreditCardInputFragment",
                        /* addToBackStack = */ false
                    )
                } else {
                    navigator.showFragment(
                        CreditCardInputFragment(),
                        "AdyenCreditCardInputFragment",
                        /* addToBackStack = */ false
                    )
                }
            }
        }
    }

    /**
     * getAdyenRedirectUrl is cleared for every intent that carries data, before the prefix check.
     * A matching URI is dropped unless the tagged fragment exists and implements IntentHandler.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data == null) {
            return
        }

        val data = intent.data!!
        val uri = data.toString()
        getAdyenRedirectUrl.clear()
        if (uri.startsWith("examplecheckout://payments.example/creditcard")) {
            val reservationFragment = supportFragmentManager.findFragmentByTag("AdyenCreditCardPayReservationFragment")
            if (reservationFragment != null && reservationFragment is IntentHandler) {
                reservationFragment.handleIntent(intent)
            }
        }
    }

    /**
     * This runs on every resume, so returning from another app sends the screen event again.
     */
    override fun onResume() {
        super.onResume()
        analytics.applyAll(
            TypedTrackingEvent(
                ScreenName.CREDIT_CART_SCREEN
            )
        )
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}
