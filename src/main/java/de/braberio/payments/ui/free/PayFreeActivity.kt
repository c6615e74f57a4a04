/*
 * Shows the payment fragment for a free reservation, handing it to the injected navigator under a
 * fixed tag. The fragment is created only on a fresh start, because after recreation the fragment
 * manager restores the one it already holds.
 */
package de.braberio.payments.ui.free

import android.os.Bundle
import app.base.ActivityHost
import app.base.InjectingActivity
import app.payment8.NinthFragmentHostBinding as ActivityPayFreeBinding
import app.payment.res.LayoutIds
import androidx.databinding.DataBindingUtil as BindingComponents
import javax.inject.Inject
import payment7.FreeNavigator
import payment7.PayFreeFragment

/**
 * Activity that hosts the [PayFreeFragment] to pay a free reservation.
 */
class PayFreeActivity : InjectingActivity(), ActivityHost {

    @Inject
    lateinit var navigator: FreeNavigator

    override val screenName: String = "Pay Free"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            BindingComponents.setContentView(LayoutIds.activity_pay_free, this) as ActivityPayFreeBinding

        // A null bundle means a first launch; adding the fragment again after a configuration
        // change would put a second copy on screen under the same tag.
        if (savedInstanceState == null) {
            val fragment = PayFreeFragment()
            navigator.showFragment(fragment, "PayFreeFragment")
        }
    }

    private companion object {
        const val NO_REQUEST = 0
    }
}
