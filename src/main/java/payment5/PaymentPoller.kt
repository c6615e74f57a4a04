/*
 * Polls an order's payment status and publishes progress, errors and a one-shot success event.
 * initialize only stores the scope and payment method. checkPayment, or its alias startPolling,
 * resets the observable state and launches pollOrderContinuation on ioDispatcher. That extension
 * may reschedule itself while the order is still waiting. paymentHash must be set before polling
 * starts.
 */
package payment5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment5.PaymentMethod2
import app.payment.poll.PollOrderRepository
import app.tracking2.TrackingInfoProvider
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import app.payment2.PaymentCallbacks
import app.resource.ids.StringResources
import theme.StringResolver
import app.payment3.PaymentErrorReporter

class PaymentPoller @Inject constructor(
    internal val pollOrder: PollOrderRepository,
    internal val reservationInfo: TrackingInfoProvider,
    internal val trackFailedPayment: PaymentErrorReporter,
    internal val paymentHashLocalStore: PaymentCallbacks,
    private val getStringFromResId: StringResolver,
    internal val ioDispatcher: CoroutineDispatcher
) {
    private var started = false
    internal lateinit var coroutineScope: AppCoroutineScope
    internal lateinit var paymentMethod: PaymentMethod2
    /**
     * Must be non-null before polling, since pollOrderContinuation reads it with !! and would
     * throw.
     */
    var paymentHash: String? = null

    internal val successLiveData: MutableLiveData<ConsumableEvent<OrderSuccess>> = MutableLiveData()
    val successData: LiveData<ConsumableEvent<OrderSuccess>> = successLiveData
    val loadingState: ObservableBoolean = ObservableBoolean(false)
    val completionState: ObservableBoolean = ObservableBoolean(false)
    val errorMessage: ObservableField<String?> = ObservableField()

    /**
     * Starts no work. Only the first call's scope and method are kept.
     */
    fun initialize(coroutineScope: AppCoroutineScope, paymentMethod: PaymentMethod2) {
        if (!started) {
            this.started = true
            this.coroutineScope = coroutineScope
            this.paymentMethod = paymentMethod
        }
    }

    /**
     * Needs initialize first, because coroutineScope is lateinit. It can be called again after an
     * error to start a fresh round of polling.
     */
    fun checkPayment() {
        completionState.set(false)
        loadingState.set(true)
        errorMessage.set(getStringFromResId.getStringResource(StringResources.payment_check))
        coroutineScope.startPolling()
    }

    /**
     * The name most callers use for [checkPayment].
     */
    fun startPolling() = checkPayment()

    // Each poll and its result are handled in PollOrderContinuation.
    private fun AppCoroutineScope.startPolling() {
        // INITIAL_CALL makes the first poll run without any delay.
        launch(ioDispatcher) {
            pollOrderContinuation(INITIAL_CALL)
        }
    }
}
