package payment7

import app.result.ApiErrorType
import app.resource.ids.StringResources
import kotlin.coroutines.Continuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paymentresult.OrderExists
import paymentresult.StartFailure
import paymentresult.StartSuccess

/**
 * The free payment's start, as PayFreeFragment runs it and again its retry after a failed start
 * (FreePaymentState.START_PAYMENT): starts the payment through [viewModel] and, once started,
 * commits it as [CommitFreePaymentFlow].
 */
class StartFreePaymentFlow(
    val viewModel: FreePaymentViewModel,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val result = withContext(ioDispatcher) {
                with(reservationInfoProvider) {
                    startFreePayment(
                        code, label, token, fallbackValue,
                        paymentMethod.method, paymentMethod.psp
                    )
                }
            }

            if (result is StartSuccess) {
                // The commit step reads the payment id back from this preference
                // rather than from the result, so it must be stored first.
                paymentIdPreference.savePaymentHash(result.paymentId)

                showPaymentCheck()

                viewModelScope.launch {
                    CommitFreePaymentFlow(viewModel, null).invoke(this)
                }
            } else if (result is OrderExists) {
                // An existing order is treated as success with no commit step.
                postOrderSuccess(result.orderId, result.downloadHash)
            } else if (result is StartFailure) {
                trackFailedPayment.reportPaymentError(paymentMethod, result.message)
                errorMessage.set(result.message)
                isLoading.set(false)
                isRetryEnabled.set(true)
                // Records that the start step failed, with retry enabled.
                state = FreePaymentState.START_PAYMENT
            } else {
                trackFailedPayment.reportPaymentError(paymentMethod, ApiErrorType.BROKEN_API_CONTRACT.error)
                showError(StringResources.message_error_on_server)
            }
        }
    }
}
