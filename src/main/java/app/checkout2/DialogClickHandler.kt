/*
 * Handles clicks from several dialogs with one listener, choosing the action by type: 0 deletes a
 * saved payment from the picker screen, 1 sends the main screen to a redirect target chosen by the
 * pressed button, and any other value opens a PDF. The meaning of owner, target and payload
 * changes with type, and each branch casts them without checks, so a mismatched construction fails
 * with ClassCastException only when the dialog is clicked.
 */
package app.checkout2

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.helpers.BaseModel
import app.logging.Logger
import app.payment5.PaymentMethod2
import app.payment5.SavedPaymentSummary
import app.checkout.adapters.FeatureHandler
import de.braberio.activity.MainActivity
import de.braberio.checkout.ui.payment.PaymentMethodPickerActivity
import kotlinx.coroutines.launch

class DialogClickHandler(
    val owner: Any?,
    val target: Any?,
    val payload: Any?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        val act = owner
        val boli = target

        when (type) {
            0 -> {
                val activity = act as PaymentMethodPickerActivity
                val scope = activity.lifecycleScope
                // Throws NullPointerException if the picker's paymentMethodsFlow is null; the
                // deletion coroutine runs with it as its context inside the activity's lifecycle
                // scope.
                val dispatcher = activity.paymentMethodsFlow!!
                val savedPayment = boli as SavedPaymentSummary
                @Suppress("UNCHECKED_CAST")
                val payments = payload as List<PaymentMethod2>
                scope.launch(dispatcher) {
                    activity.deleteSavedPayment(savedPayment, payments)
                }
            }
            1 -> {
                val pm = boli as MainActivity
                // The negative button takes its target from payload and the positive one from
                // owner; a blank target just dismisses the dialog, and any other button is logged
                // and ignored.
                if (which != DialogInterface.BUTTON_NEGATIVE) {
                    if (which != DialogInterface.BUTTON_POSITIVE) {
                        Logger.error(IllegalArgumentException("Unsupported button type (" + which + ") for dialog"))
                    } else {
                        val isp = act as String
                        if (isp.isBlank()) {
                            di.dismiss()
                        } else {
                            pm.startActivity(BaseModel.createRedirectIntent(pm, isp))
                        }
                    }
                } else {
                    val isn = payload as String
                    if (isn.isBlank()) {
                        di.dismiss()
                    } else {
                        pm.startActivity(BaseModel.createRedirectIntent(pm, isn))
                    }
                }
            }
            else -> {
                FeatureHandler.openPdfInViewer(boli as Context, payload as String)
            }
        }
    }
}
