/*
 * Shows the PayU credit-card reservation screen in a window that blocks screenshots, handing a
 * PayUCreditCardPayReservationFragment flagged as not a saved payment to the injected
 * PaymentNavigator on first creation. Recreation from saved state is treated as an error: it is
 * logged, a snackbar with a generic payment error is shown on the binding root and the activity
 * finishes.
 */
package de.braberio.payments.ui.payu

import android.os.Bundle
import android.view.WindowManager
import app.base.ActivityHost
import app.base.InjectingActivity
import androidx.databinding.DataBindingUtil as BindingComponents
import app.payment8.FragmentContainerBinding as ActivityPayuCreditCardBinding
import androidx.core.os.bundleOf
import app.config4.BuildConfigCleaner
import javax.inject.Inject
import app.logging.Logger
import app.payment.res.LayoutIds
import app.payment.payu.PayUCreditCardPayReservationFragment
import app.payment.adyen.PaymentNavigator
import app.resource.ids.StringResources
import app.pkginfo.ChipBindingAdapter

class PayUCreditCardActivity : InjectingActivity(), ActivityHost {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var navigator: PaymentNavigator

    @Inject
    lateinit var isDebugBuild: BuildConfigCleaner

    /**
     * Kept as a field because the restoration branch needs its root view to anchor the snackbar.
     */
    private lateinit var binding: ActivityPayuCreditCardBinding

    override val screenName: String = "PayU Credit Card"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDebugBuild()
        // FLAG_SECURE keeps card details out of screenshots and the recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val layoutRes = LayoutIds.activity_payu_credit_card
        binding = BindingComponents.setContentView(layoutRes, this) as ActivityPayuCreditCardBinding
        if (savedInstanceState == null) {
            val fragment = PayUCreditCardPayReservationFragment()
            fragment.arguments = bundleOf(
                Pair("is_saved_payment", false)
            )
            navigator.showFragment(fragment, "PayUCreditCardPayReservationFragment", false)
        } else {
            val loggers = Logger.loggers
            Logger.error(RuntimeException("Activity state restoration is not supported."))
            val snackbarText = getString(StringResources.payment_unkown_error_message)
            val snackbar = ChipBindingAdapter.makeSnackbar(binding.root, snackbarText)
            snackbar.duration = 0
            snackbar.show()
            // Finishing ends the screen instead of letting the user continue on a restored one.
            finish()
        }
    }
}
