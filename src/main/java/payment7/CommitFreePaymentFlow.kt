package payment7

import app.result.ApiErrorType
import app.resource.ids.StringResources
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import paymentresult.CommitFailure
import paymentresult.CommitSuccess

/**
 * The free payment's commit step, also its retry after a failed commit
 * (FreePaymentState.COMMIT_PAYMENT): commits the started payment, whose id the preference holds.
 */
class CommitFreePaymentFlow(
    val viewModel: FreePaymentViewModel,
    val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            val commit = withContext(ioDispatcher) {
                commitFreePayment(
                    reservationInfoProvider.code,
                    reservationInfoProvider.label,
                    paymentIdPreference.paymentHash()!!,
                    paymentMethod.method,
                    paymentMethod.psp
                )
            }

            when (commit) {
                is CommitSuccess -> postOrderSuccess(commit.orderId, commit.downloadHash)
                is CommitFailure -> {
                    trackFailedPayment.reportPaymentError(paymentMethod, commit.message)
                    errorMessage.set(commit.message)
                    isLoading.set(false)
                    isRetryEnabled.set(true)
                    // Records the failed step with retry enabled, here the
                    // commit, so the start step is known to have
                    // succeeded.
                    state = FreePaymentState.COMMIT_PAYMENT
                }
                else -> {
                    trackFailedPayment.reportPaymentError(paymentMethod, ApiErrorType.BROKEN_API_CONTRACT.error)
                    showError(StringResources.message_error_on_server)
                }
            }
        }
    }
}
