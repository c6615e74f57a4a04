/*
 * Submits the PayPal payment for the current reservation, then either starts order polling or
 * shows the failure. The request is built from the reservation, the signature stored by
 * PaymentStateCollector and payment details that include the restored payPalClientToken. The
 * network result is mapped to PayPalSuccess or PayPalError and then handled. On success a
 * recurring method may be saved in the background while polling starts at once. On error the pay
 * button shows the error text and the failure is tracked.
 */
package app.paypal.checkout

import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.payment.adyen2.PaymentStep as PaymentMethodType
import app.payment5.PaymentRecurringDetails
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.RemotePayPalPaymentDetails
import de.braberio.network.entity.payment.paypal.PayPalPaymentsRequestParams
import de.braberio.network.entity.payment.paypal.PayPalPaymentsResponse
import app.result.Error
import app.result.Success
import app.result.ApiErrorType
import app.result.LocalError
import app.db.PayPalError
import app.db.PayPalSuccess
import app.payment.request.PaymentStartRequest
import app.logging.Logger as CrashReporter
import app.resources.R
import kotlinx.coroutines.launch

internal class SubmitPayPalPaymentLambda(private val viewModel: PayPalViewModel2) : suspend () -> Unit {

    override suspend fun invoke() {
        val reservationInfo = viewModel.reservationInfo
        // A missing numericId is sent as totalInCents 0.
        val code = reservationInfo.numericId ?: 0
        val reservationId = reservationInfo.code
        val email = reservationInfo.token
        // The attempt is tracked before the request is built, so every submission is counted,
        // whatever its outcome.
        viewModel.paymentAttemptTracker.track()
        val paymentSignature = viewModel.paymentSignature
        // paymentState must be non-null here, or the assertion throws before the request is sent.
        val remotePayPalPaymentDetails = RemotePayPalPaymentDetails(
            "android",
            viewModel.paymentState!!.psp,
            viewModel.nonce,
            viewModel.isPaymentAvailable(),
            viewModel.payPalClientToken,
        )
        val repository = viewModel.payPalPaymentRepository
        // paymentSignature must already be set, or the assertion throws. The device id and user
        // currency are read fresh on each submit.
        val request = PaymentStartRequest(
            PayPalPaymentsRequestParams(
                email,
                reservationId,
                totalInCents = code,
                garsatiaDeviceId = repository.getGarsatiaDeviceId.fetchDeviceId(),
                returnUrl = "exampleadyencheckout://app.example/braintree",
                signature = paymentSignature!!,
                paymentDetails = remotePayPalPaymentDetails,
                currency = repository.getUserCurrency.store.toCurrency().code,
            ),
            repository.networkService,
            repository.connectionChecker,
            repository.converterFactory,
            repository.errorStringProvider,
        )
        val paymentResult = request.execute(
            request.networkService.createPayPalPayment(request.params as PayPalPaymentsRequestParams),
        )
        val payment = when (paymentResult) {
            is Success -> {
                val response = paymentResult.data as PayPalPaymentsResponse
                PayPalSuccess(
                    response,
                )
            }

            is Error -> {
                val error = paymentResult.error
                // The second argument marks server errors: a response code of 503 gives true and
                // 422 gives false. The code is the message for PaymentError, the local error's
                // code for LocalError, and the generic API error otherwise.
                PayPalError(
                    error.description,
                    paymentResult.responseCode >= 500,
                    when (error) {
                        is PaymentError -> {
                            error.message
                        }

                        is LocalError -> {
                            error.localError.error
                        }

                        else -> {
                            ApiErrorType.GENERIC_API_ERROR.error
                        }
                    },
                )
            }
        }
        when (payment) {
            is PayPalSuccess -> {
                val response = payment.response
                if (viewModel.isPaymentAvailable()) {
                    // Without recurring details, let is skipped and the elvis posts
                    // FailedToSavePaymentMethod. A blank description or token exits through
                    // return@let, which yields Unit, so that case saves nothing and posts nothing.
                    response.paymentRecurringDetails?.let { recurringInfo ->
                        val paymentRecurringDetails = PaymentRecurringDetails(
                            recurringInfo.paymentMethodToken,
                            recurringInfo.description,
                        )
                        if (viewModel.isPaymentAvailable()) {
                            if (recurringInfo.description.isBlank() ||
                                recurringInfo.paymentMethodToken.isNullOrBlank()
                            ) {
                                return@let
                            }
                            // The save is launched on the io dispatcher and not awaited, so
                            // polling below starts without waiting for it.
                            viewModel.viewModelScope.launch(
                                viewModel.ioDispatcher,
                            ) {
                                CheckPaymentAccessLambda(
                                    viewModel,
                                    paymentRecurringDetails,
                                ).invoke()
                            }
                        }
                    } ?: viewModel.mutableEvents.postValue(
                        ConsumableEvent(
                            FailedToSavePaymentMethod(
                                viewModel.stringResolver.getStringResource(
                                    R.string.saved_payment_access_error_unknown,
                                ),
                            ),
                        ),
                    )
                }
                // Polling starts for every successful response, whether or not a method was saved,
                // using the response's payment hash.
                viewModel.paymentStep = PaymentMethodType.POLL_ORDER
                val pollOrderUiModel = viewModel.pollOrderUiModel
                pollOrderUiModel.paymentHash = response.paymentHash
                pollOrderUiModel.startPolling()
            }

            is PayPalError -> {
                viewModel.setLoading(false)
                // A blank description breaks the expected error contract, so it is reported to the
                // crash reporter and replaced by the generic server error string.
                val errorText =
                    if (payment.errorDescription.isBlank()) {
                        CrashReporter.report(
                            IllegalStateException(
                                "Broken error api contract is detected. Payment commit Failure status should contain error message, but was:${payment.errorDescription}",
                            ),
                        )
                        viewModel.stringResolver.getStringResource(R.string.message_error_on_server)
                    } else {
                        payment.errorDescription
                    }
                // Submit is re-enabled while isReadyToPay is cleared. The shown text is also what
                // gets tracked with paymentState, which must be non-null.
                viewModel.isSubmitEnabled.set(true)
                viewModel.payButtonText.set(
                    errorText,
                )
                viewModel.isReadyToPay.set(false)
                viewModel.trackFailedPayment.track(
                    viewModel.paymentState!!,
                    errorText,
                )
            }
        }
    }
}
