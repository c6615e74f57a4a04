/*
 * Fetches a payment signature and publishes its progress, error text and result to observers.
 * start stores the scope and payment method, turns loading on and sets the "payment check"
 * message. It then launches fetchPaymentSignature on ioDispatcher. That extension writes back into
 * loadingState, errorMessage, completionState, navigationAction and signatureFlow. retry
 * relaunches the same fetch in the stored scope.
 */
package payment5

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment5.PaymentMethod2
import app.tracking2.TrackingInfoProvider
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import app.payment.PaymentSignatureRepository
import app.payment7.TravellerBackAction
import app.payment2.PaymentCallbacks
import app.resource.ids.StringResources
import theme.StringResolver
import app.payment3.PaymentErrorReporter

class PaymentHandler @Inject constructor(
    internal val reservationInfo: TrackingInfoProvider,
    internal val trackFailedPayment: PaymentErrorReporter,
    internal val paymentHashLocalStore: PaymentCallbacks,
    internal val getPaymentSignature: PaymentSignatureRepository,
    internal val getStringFromResId: StringResolver,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Guards start, so later calls are ignored and the first scope and payment method stay in use.
     */
    private var started = false
    private lateinit var coroutineScope: AppCoroutineScope
    internal lateinit var paymentMethod: PaymentMethod2

    /**
     * Holds null until a successful fetch stores the signature. signatureState is its read-only
     * view.
     */
    internal val signatureFlow: MutableStateFlow<PaymentSignature?> = MutableStateFlow(null)
    val signatureState: StateFlow<PaymentSignature?> = signatureFlow
    val loadingState: ObservableBoolean = ObservableBoolean(false)
    val completionState: ObservableBoolean = ObservableBoolean(false)
    val errorMessage: ObservableField<String?> = ObservableField()
    internal var navigationAction: TravellerBackAction = TravellerBackAction.GO_BACK

    fun start(coroutineScope: AppCoroutineScope, paymentMethod: PaymentMethod2) {
        if (!started) {
            this.started = true
            this.coroutineScope = coroutineScope
            this.paymentMethod = paymentMethod

            loadingState.set(true)
            errorMessage.set(getStringFromResId.getStringResource(StringResources.payment_check))
            // Uses the extension defined below, which runs the fetch on ioDispatcher rather than
            // the scope's own dispatcher.
            coroutineScope.startPolling()
        }
    }

    // The request and its result are handled in PaymentSignatureContinuation.
    private fun AppCoroutineScope.startPolling() {
        launch(ioDispatcher) {
            fetchPaymentSignature()
        }
    }

    /**
     * Needs start to have run first, because coroutineScope is lateinit and would throw otherwise.
     * It clears completionState so the retry option hides while the new fetch runs.
     */
    fun retry() {
        completionState.set(false)
        loadingState.set(true)
        errorMessage.set(getStringFromResId.getStringResource(StringResources.payment_check))
        loadingState.set(true)
        errorMessage.set(getStringFromResId.getStringResource(StringResources.payment_check))
        coroutineScope.startPolling()
    }

}
