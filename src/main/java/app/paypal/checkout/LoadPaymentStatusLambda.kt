/*
 * Restores the saved PayPal payment token for the current step index into payPalClientToken, which
 * SubmitPayPalPaymentLambda later sends with the payment; a missing record is reported as a
 * RequiredExtrasNotFound event instead.
 */
package app.paypal.checkout

import app.event.ConsumableEvent
import app.resources.R

internal class LoadPaymentStatusLambda(
    private val maxRetries: Int,
    private val viewModel: PayPalViewModel2,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // -1 skips loading the saved payment
        if (maxRetries == -1) {
            return
        }
        // Looked up by viewModel.stepIndex; a null result means no payment is saved under that id.
        val result = viewModel.savedPaymentLoader.payPalPaymentDataLocalStore.loadPaymentById(viewModel.stepIndex)
        if (result == null) {
            val payment = RequiredExtrasNotFound(
                viewModel.stringResolver.getStringResource(
                    R.string.payment_unkown_error_message,
                ),
            )
            viewModel.mutableEvents.postValue(
                ConsumableEvent(
                    payment,
                ),
            )
        } else {
            viewModel.payPalClientToken = result.paymentMethodToken
        }
    }
}
