/*
 * Puts the order confirmation screen's content in place by swapping a fragment into its container.
 */
package app.checkout2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import de.braberio.checkout.ui.finishpayment.FinishPaymentActivity
import resources.R

/** The order confirmation screen, which shows its fragment. */
class FinishPaymentNavigator(val activity: FinishPaymentActivity) {

    /**
     * Replaces any fragment already in the given activity's afp_container; commit queues the
     * change instead of running it at once.
     */
    fun goTo(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.afp_container, fragment)
            .commit()
    }
}
