package app.ui.callbacks

import android.view.View
import app.cart6.CheckoutFragment

/**
 * A click listener chosen by kind. Kind 20 is the checkout toolbar's up arrow: it goes back as the
 * system back does, so the activity's back handling decides.
 */
class ClickCallbacks(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            20 -> (target as CheckoutFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
