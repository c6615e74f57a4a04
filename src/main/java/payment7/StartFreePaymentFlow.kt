package payment7

import app.result.ApiErrorType
import app.resource.ids.StringResources
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import paymentresult.OrderExists
import paymentresult.StartFailure
import paymentresult.StartSuccess

/**
 * The free payment's retry of a failed start (FreePaymentState.START_PAYMENT): starts the payment
 * again through [viewModel] and, once started, commits it as [CommitFreePaymentFlow].
 */
class StartFreePaymentFlow(
    val viewModel: FreePaymentViewModel,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val result = withContext(ioDispatcher) {
                with(reservationInfoProvider) {
                    startFreePayment(code, label, token, fallbackValue, paymentMethod.method, paymentMethod.psp)
                }
            }
            when (result) {
                is StartSuccess -> {
                    // The commit reads the payment id back from the preference.
                    paymentIdPreference.savePaymentHash(result.paymentId)
                    showPaymentCheck()
                    CommitFreePaymentFlow(viewModel, null).invoke(scope)
                }
                is OrderExists -> postOrderSuccess(result.orderId, result.downloadHash)
                is StartFailure -> {
                    trackFailedPayment.reportPaymentError(paymentMethod, result.message)
                    errorMessage.set(result.message)
                    isLoading.set(false)
                    isRetryEnabled.set(true)
                    state = FreePaymentState.START_PAYMENT
                }
                else -> {
                    trackFailedPayment.reportPaymentError(paymentMethod, ApiErrorType.BROKEN_API_CONTRACT.error)
                    showError(StringResources.message_error_on_server)
                }
            }
        }
    }
}
