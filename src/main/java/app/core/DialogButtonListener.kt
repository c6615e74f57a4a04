/*
 * Handles a click on an expiration dialog button. For type 0 it takes the activity and string from
 * the dialog's styleConfig pair, tracks a cart-expired search event and returns to search. Other
 * types only check that styleConfig is null.
 */
package app.core

import android.view.View
import app.analytics.TrackingEvent
import de.braberio.cart.ui.expiration.DialogView
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity

/**
 * Type 0 expects styleConfig as an WelvoLiaActivity paired with a String; any other pair fails
 * the casts.
 */
class DialogButtonListener(private val dialog: DialogView, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                // A null styleConfig makes a type 0 click do nothing.
                dialog.styleConfig?.let {
                    (it.first as WelvoLiaActivity).apply {
                        analytics.applyAll(TrackingEvent.CheckCartExpiredSearch(it.second as String))
                        this.returnToSearch()
                    }
                }
            }
            else -> {
                if (dialog.styleConfig != null) {
                    // Any type other than 0 must come with a null styleConfig; otherwise the click
                    // throws.
                    throw AssertionError("Single button dialog")
                }
            }
        }
    }
}
