/*
 * Requests a PayPal client token for an account id and moves checkout on to the signature step.
 * The network result is first mapped to PaymentSuccess or PaymentFailure and then acted on. On
 * success the token id is stored as payerId, the step becomes GET_SIGNATURE, the signature UI
 * model is started and signature collection is launched. On failure loading stops and the error is
 * shown on the pay button. ProcessPayPalPaymentLambda launches this on the io dispatcher.
 */
package app.paypal.checkout

import app.payment.adyen2.PaymentStep as PaymentMethodType
import app.payment.request.PaymentStartRequest
import app.payment5.PaymentFailure
import app.payment5.PaymentSuccess
import app.payment5.PayPalClientToken
import app.result.Error
import app.result.Success
import androidx.lifecycle.viewModelScope
import de.braberio.network.entity.payment.paypal.GetPayPalClientTokenRequestParams
import de.braberio.network.entity.payment.paypal.GetPayPalClientTokenResponse
import kotlinx.coroutines.launch

internal class FetchClientTokenLambda(
    private val viewModel: PayPalViewModel2,
    private val accountId: String,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val repository = viewModel.clientTokenSource.payPalPaymentStore
        val request = PaymentStartRequest(
            GetPayPalClientTokenRequestParams(accountId),
            repository.service,
            repository.store,
            repository.api,
            repository.cache,
        )
        // The call reads the request's own params, which were just built as
        // GetPayPalClientTokenRequestParams, so the cast holds.
        val result = request.execute(
            request.networkService.getPayPalClientToken(request.params as GetPayPalClientTokenRequestParams),
        )
        val paymentEvent = when (result) {
            is Success -> {
                val response = result.data as GetPayPalClientTokenResponse
                PaymentSuccess(
                    PayPalClientToken(
                        response.env,
                        response.reservationCurrency,
                        response.reservationPrice,
                        response.clientTokenId,
                    ),
                )
            }

            is Error -> {
                val error = result.error
                PaymentFailure(error.description)
            }
        }
        when (paymentEvent) {
            is PaymentSuccess -> {
                // payerId must be set before collection starts, because PaymentStateCollector case
                // 0 later posts StartPaymentFlow with it.
                viewModel.payerId = paymentEvent.payment.clientTokenId
                viewModel.paymentStep = PaymentMethodType.GET_SIGNATURE
                // paymentState must be non-null here, or the assertion throws before collection is
                // launched.
                viewModel.signatureUiModel.start(
                    viewModel.viewModelScope,
                    viewModel.paymentState!!,
                )
                // Collect the signature results
                viewModel.viewModelScope.launch(
                    viewModel.ioDispatcher,
                ) { CollectPaymentEventsLambda(viewModel).invoke() }
            }

            is PaymentFailure -> {
                // Only the error description reaches the UI, and it is shown through
                // payButtonText.
                viewModel.setLoading(false)
                viewModel.payButtonText.set(
                    paymentEvent.errorMessage,
                )
            }
        }
    }
}
