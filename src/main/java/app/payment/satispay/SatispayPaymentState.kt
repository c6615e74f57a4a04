package app.payment.satispay

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.payment2.PaymentCallbacks
import app.payment3.PaymentErrorReporter
import app.payment5.PaymentMethod2 as PaymentMethod
import app.tracking2.TrackingInfoProvider
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import androidx.databinding.ObservableBoolean as ObservableFlag
import androidx.databinding.ObservableField as ObservableValue
import result.NetworkDependencies
import kotlinx.coroutines.CoroutineScope as PaymentScope
import kotlinx.coroutines.launch
import payment5.PaymentSignature
import theme.StringResolver

/**
 * Mutable holder read and written by satispayPaymentCoroutine. Dependencies come in through the
 * constructor, and the UI-facing results live in the observable fields.
 */
class SatispayPaymentState(
    val startSatispayPayment: NetworkDependencies,
    val reservationInfo: TrackingInfoProvider,
    val trackFailedPayment: PaymentErrorReporter,
    val paymentHashLocalStore: PaymentCallbacks,
    val getStringFromResId: StringResolver,
    val ioDispatcher: IoDispatcher,
) {
    lateinit var scope: PaymentScope
    var orderId: String? = null
    /**
     * Must be set before satispayPaymentCoroutine runs. It is read before any network call, so
     * leaving it unset throws UninitializedPropertyAccessException.
     */
    lateinit var paymentMethod: PaymentMethod
    var isProcessing = false
    val mutableNavigation = MutableLiveData<ConsumableEvent<RedirectAction>>()
    /**
     * This is the same instance as mutableNavigation, not a read-only view.
     */
    val navigation = mutableNavigation
    val isLoading = ObservableFlag(false)
    val isErrorVisible = ObservableFlag(false)
    val errorMessage = ObservableValue<String>()

    /**
     * Sets the scope the payment runs in and the Satispay method it pays with; called once before
     * any signature arrives.
     */
    fun init(scope: PaymentScope, paymentMethod: PaymentMethod) {
        this.scope = scope
        this.paymentMethod = paymentMethod
    }

    /**
     * Starts the Satispay payment for a signed order. Null signatures are ignored, so the payment
     * starts only once a real signature arrives. The request runs in SatispayPaymentCoroutine.
     */
    fun createPayment(signature: PaymentSignature?) {
        if (signature == null) return
        orderId = signature.paymentSignature
        isLoading.set(true)
        scope.launch(ioDispatcher) { satispayPaymentCoroutine(this@SatispayPaymentState) }
    }
}
