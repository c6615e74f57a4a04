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
        // A null result posts a generic error event and leaves payPalClientToken unchanged.
        val result = viewModel.savedPaymentLoader.repository.getPayment(viewModel.stepIndex)
        if (result == null) {
            val payment = PaymentErrorEvent(
                viewModel.stringResolver.getString(
                    R.string.payment_unkown_error_message,
                ),
            )
            viewModel.mutableEvents.k(
                ConsumableEvent(
                    payment,
                ),
            )
        } else {
            viewModel.payPalClientToken = result.token
        }
    }
}
