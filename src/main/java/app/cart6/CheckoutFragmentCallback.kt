/*
 * Listener that keeps checkout view state in step with observable changes: selector 0 copies the
 * confirm-enabled value onto the confirm button, and any other selector turns the payment state's
 * terms into linkified text.
 */
package app.cart6

import checkout.CheckoutViewModel
import androidx.databinding.ObservableField
import app.payments.PaymentMethodsState

class CheckoutFragmentCallback(
    private val viewModel: CheckoutViewModel,
    private val selector: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (selector) {
            0 -> {
                val confirmEnabled = value as ConfirmEnabledField
                viewModel.confirmButton.enabled.set(confirmEnabled.get())
            }
            else -> {
                val field = value as ObservableField<*>
                // Expects the field to hold a PaymentMethodsState; an empty field throws here.
                val checkoutInfo = (field.get()!! as PaymentMethodsState).checkoutInfo
                val legal = viewModel.termsAndConditionsUiModel
                val termsAndConditions = checkoutInfo.termsAndConditions
                legal.termsText.set(legal.getFormattedTermsAndConditions.safeUrlSpanParser.linkify(termsAndConditions, true))
            }
        }
    }
}
