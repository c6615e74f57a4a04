/*
 * Polls the order status after a delay and reacts to it: while the payment is waiting, it
 * relaunches itself on the IO dispatcher with the server's retry time; a paid order posts a finish
 * navigation, and failures show a message and set back navigation. Each poll uses the reservation
 * code and label plus the PSP reference, which must already be set.
 */
package app.payment7

import app.payment7.AdyenCreditCardViewModel as CheckoutViewModel
import app.event.ConsumableEvent
import app.payment.poll.PollOrderError
import app.payment.poll.PollOrderSuccess
import androidx.lifecycle.viewModelScope
import de.braberio.network.entity.payment.order.PollOrderResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun orderPollingCoroutine(delaySeconds: Int, vm: CheckoutViewModel) {
    // Waits the given number of seconds before polling
    if (delaySeconds != 0) {
        // Seconds are turned into milliseconds, so 5 gives 5000 ms; zero skips the wait.
        delay(delaySeconds * 1000L)
    }

    val res = vm.reservationInfo
    val pollOrderResult = vm.pollOrder.pollOrder(res.code, res.label, vm.pspReference!!)

    when (pollOrderResult) {
        is PollOrderSuccess -> {
            val response = pollOrderResult.response
            when (response.paymentStatus) {
                PollOrderResponse.PaymentStatus.WAITING -> {
                    val newDelay = response.retryTime!!
                    vm.currentStep = PaymentStep.POLL_ORDER
                    // A new coroutine is launched instead of looping, so this call returns and the
                    // next poll runs in viewModelScope; polling stops if that scope is cancelled.
                    vm.viewModelScope.launch(vm.ioDispatcher) {
                        orderPollingCoroutine(newDelay, vm)
                    }
                }
                PollOrderResponse.PaymentStatus.PAID -> {
                    vm.mutableNavigation.postValue(ConsumableEvent(
                        FinishPaymentNavigation(
                            response.orderId!!,
                            response.downloadHash!!,
                            vm.paymentMethod.method,
                            vm.paymentMethod.psp,
                            res.token
                        )
                    ))
                }
                PollOrderResponse.PaymentStatus.FAILURE -> {
                    vm.showError(response.message!!)
                    vm.mutableBackEnabled.set(false)
                }
            }
        }
        is PollOrderError -> {
            vm.showError(pollOrderResult.message)
            // Back stays enabled only for retryable errors, and a non-retryable error also clears
            // the stored payment hash.
            val retryable = pollOrderResult.isRetryable
            vm.mutableBackEnabled.set(retryable)
            vm.closeAction = TravellerBackAction.CLOSE

            vm.trackFailedPayment.track(vm.paymentMethod, pollOrderResult.errorDescription)

            if (!retryable) {
                vm.paymentHashLocalStore.clear()
            }
        }
    }
}
