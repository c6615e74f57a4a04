/*
 * Runs one order poll for PaymentPoller and maps the result onto the poller's state. While the
 * server reports WAITING, it launches itself again after the delay the server sends back.
 */
package payment5

import de.braberio.network.entity.payment.order.PollOrderResponse
import app.event.ConsumableEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.payment.poll.PollOrderError
import app.payment.poll.PollOrderSuccess

/**
 * Marks the first poll. Zero means no delay.
 */
internal const val INITIAL_CALL = 0

// The retry time from the server is given in seconds.
private const val DEFAULT_RETRY_DELAY_MULTIPLIER = 1000L

internal suspend fun PaymentPoller.pollOrderContinuation(delaySeconds: Int) {
    if (delaySeconds != INITIAL_CALL) {
        // Converts the server's seconds to milliseconds. For example, a retryTime of 5 waits 5 ×
        // 1000 = 5000 ms.
        delay(delaySeconds * DEFAULT_RETRY_DELAY_MULTIPLIER)
    }
    val trackingInfo = reservationInfo

    // paymentHash!! throws if the poller's hash was never set.
    when (val result = pollOrder.pollOrder(trackingInfo.getCode(), trackingInfo.getLabel(), paymentHash!!)) {
        is PollOrderError -> {
            loadingState.set(false)
            errorMessage.set(result.message)
            completionState.set(result.isRetryable)
            trackFailedPayment.reportPaymentError(paymentMethod, result.errorDescription)
            if (!result.isRetryable) paymentHashLocalStore.clear()
        }
        is PollOrderSuccess -> {
            val pollResponse = result.response
            when (pollResponse.paymentStatus) {
                PollOrderResponse.PaymentStatus.PAID -> {
                    // Uses postValue because this runs on ioDispatcher and not the main thread.
                    // loadingState is not reset here.
                    successLiveData.postValue(
                        ConsumableEvent(
                            OrderSuccess(
                                pollResponse.orderId!!,
                                pollResponse.downloadHash!!,
                                paymentMethod.method,
                                paymentMethod.psp,
                                trackingInfo.getToken()
                            )
                        )
                    )
                }

                PollOrderResponse.PaymentStatus.WAITING -> {
                    val retryTime = pollResponse.retryTime!!
                    // Each later poll is a new coroutine in the stored scope, so the chain lasts
                    // only as long as that scope does.
                    coroutineScope.launch(ioDispatcher) {
                        pollOrderContinuation(retryTime)
                    }
                }

                PollOrderResponse.PaymentStatus.FAILURE -> {
                    val message = pollResponse.message!!
                    loadingState.set(false)
                    errorMessage.set(message)
                    // FAILURE sets completionState to false, so no retry is offered. Unlike a
                    // non-retryable error, it keeps the local store.
                    completionState.set(false)
                }
            }
        }
    }
}
