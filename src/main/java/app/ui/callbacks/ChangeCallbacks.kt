package app.ui.callbacks

import androidx.databinding.Observable
import app.checkout2.PaymentMethodsViewModel
import checkout.CartLoader

/**
 * A change listener chosen by kind. Kind 1 is the checkout cart loader's result: a failed load goes
 * to the loader's error handler. Kind 22 is the payment card's state: the invoice option follows the
 * newly loaded payment methods.
 */
class ChangeCallbacks(val kind: Int, val target: Any?) : (Observable) -> Unit {
    override fun invoke(changed: Observable) {
        when (kind) {
            1 -> {
                val loader = target as CartLoader
                loader.result.get()?.let { loader.onError(it) }
            }
            22 -> (target as PaymentMethodsViewModel).invoiceUiModel.updateInvoiceAvailability()
        }
    }
}
