/*
 * Runs the saved-payment load on the io dispatcher and waits for it, then marks the step
 * PROCESS_PAYMENT. Only when paypalToken is set does it launch the client token fetch, using that
 * token as the account id.
 */
package app.paypal.checkout

import app.payment.adyen2.PaymentStep as PaymentMethodType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ProcessPayPalPaymentLambda(
    private val mode: Int,
    private val viewModel: PayPalViewModel2,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val dispatcher = viewModel.ioDispatcher
        // withContext suspends until the load finishes, so payPalClientToken is restored before
        // the fetch starts.
        withContext(dispatcher) {
            LoadPaymentStatusLambda(mode, viewModel).invoke()
        }
        viewModel.paymentStep = PaymentMethodType.PROCESS_PAYMENT
        viewModel.paypalToken?.let {
            viewModel.viewModelScope.launch(dispatcher) {
                FetchClientTokenLambda(
                    viewModel,
                    it,
                ).invoke()
            }
        }
    }
}
