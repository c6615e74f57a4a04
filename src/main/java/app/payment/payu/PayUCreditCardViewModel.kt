/*
 * Runs the card payment as a chain of suspending steps. A signature request comes first, then a
 * submission that yields a payment page URL, then order polling once a payment hash arrives from
 * the web page callback. Each step launches the next in viewModelScope on ioDispatcher. Each
 * publishes its outcome as a ConsumableEvent on paymentResultLive or through the observable
 * loading, button and message fields. The lateinit paymentMethod and signature and the nullable
 * paymentHash are filled in by earlier steps or by callers and read by later ones, so the steps
 * must run in that order.
 */
package app.payment.payu

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.mapping.PaymentConfigAdapter
import app.payment.PaymentErrorResult
import app.payment.PaymentSignatureRepository
import app.payment.PaymentSuccessResult
import app.payment2.PaymentCallbacks
import app.payment5.PaymentMethod2 as PaymentMethod
import payment3.PaymentMethodFinder
import payment3.PaymentMethodSelector2
import app.payment.model.PayUCreditCardSuccess
import app.payment.model.PaymentDependencies
import app.payment.model.RetryableError
import app.payment.poll.PollOrderError
import app.payment.poll.PollOrderRepository
import app.payment.poll.PollOrderSuccess
import app.payment3.PaymentErrorReporter
import app.resource.ids.StringResources
import theme.StringResolver
import app.tracking2.TrackingInfoProvider
import de.braberio.network.entity.payment.order.PollOrderResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import garsatia.GarsatiaDeviceIdProvider

class PayUCreditCardViewModel(
    val getPaymentSignature: PaymentSignatureRepository,
    val pollOrder: PollOrderRepository,
    val getSelectedPaymentMethod: PaymentMethodSelector2,
    val reservationInfo: TrackingInfoProvider,
    val startPayUCreditCardPayment: PaymentDependencies,
    val trackFailedPayment: PaymentErrorReporter,
    val getPaymentDataFromDeeplink: PaymentConfigAdapter,
    val paymentHashLocalStore: PaymentCallbacks,
    val getPaymentMethod: PaymentMethodFinder,
    val getStringFromResId: StringResolver,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    // State
    var paymentStarted = false
    /**
     * Set by the fragment before the signature fetch; the error paths that report failures read
     * it.
     */
    lateinit var paymentMethod: PaymentMethod
    lateinit var signature: String
    /**
     * Filled from the paymentHash query parameter of the web page callback; pollOrderStatus
     * requires it to be non-null.
     */
    var paymentHash: String? = null

    // UI Binding
    private val _paymentResult = MutableLiveData<ConsumableEvent<InterconnectionTransfer>>()
    val paymentResultLive: LiveData<ConsumableEvent<InterconnectionTransfer>> = _paymentResult
    val loading = ObservableField(false)
    val paymentButtonEnabled = ObservableField(false)
    val errorMessage = ObservableField<String>()

    /**
     * Records the step in progress: GET_SIGNATURE, then START_PAYMENT, then POLL_ORDER once
     * polling begins or is rescheduled.
     */
    var pendingAction: PendingAction = PendingAction.GET_SIGNATURE

    override fun onCleared() {
        // Drops the stored payment hash once the view model is discarded.
        paymentHashLocalStore.clear()
    }

    fun showError(message: String) {
        loading.set(false)
        errorMessage.set(message)
    }

    /**
     * Needs signature to be set already, as it is when called from the signature success branch. A
     * null selected method throws IllegalStateException instead of submitting. An unavailable
     * reservation shows cart_tickets_empty_text instead.
     */
    fun startPayment() {
        pendingAction = PendingAction.START_PAYMENT

        if (reservationInfo.isAvailable) {
            val selectedPaymentMethod = getSelectedPaymentMethod.getSelectedPaymentMethod() ?: throw IllegalStateException("Selected Payment method cannot be null")
            viewModelScope.launch(ioDispatcher) { submitCreditCardPayment(selectedPaymentMethod) }
        } else {
            showError(getStringFromResId.getStringResource(StringResources.cart_tickets_empty_text))
        }
    }

    /**
     * Success stores the signature and moves straight on to startPayment. Failure shows the
     * message, enables the payment button only for a retryable error and reports the error
     * description. A non-retryable error also clears the stored payment hash.
     */
    suspend fun fetchPaymentSignature() {
        if (reservationInfo.isAvailable) {

            when (val result = getPaymentSignature.requestSignature(
                reservationInfo.code,
                reservationInfo.label,
                reservationInfo.token,
                reservationInfo.fallbackValue
            )) {
                is PaymentSuccessResult -> {
                    signature = result.response.signature
                    startPayment()
                }
                is PaymentErrorResult -> {
                    showError(result.message)
                    paymentButtonEnabled.set(result.isRetryable)
                    trackFailedPayment.reportPaymentError(paymentMethod, result.errorDescription)
                    if (!result.isRetryable) {
                        paymentHashLocalStore.clear()
                    }
                }
            }
        } else {
            showError(getStringFromResId.getStringResource(StringResources.cart_tickets_empty_text))
        }
    }

    suspend fun pollOrderStatus(seconds: Int) {
        // seconds is the server's retry time: 5 waits 5000 ms, while 0 polls at once, as after the
        // web page callback.
        if (seconds != 0) delay(seconds * 1000L)

        when (val orderResult = pollOrder.pollOrder(
            reservationId = reservationInfo.code,
            reservationToken = reservationInfo.label,
            paymentHash = paymentHash!!
        )) {
            is PollOrderSuccess -> when (orderResult.response.paymentStatus) {
                // postValue may be called from any thread, which matters since this runs on
                // ioDispatcher; orderId and downloadHash must be present on a PAID response or
                // this throws.
                PollOrderResponse.PaymentStatus.PAID -> {
                    _paymentResult.postValue(
                        ConsumableEvent(
                            PaymentCompleted(
                                orderResult.response.orderId!!,
                                orderResult.response.downloadHash!!,
                                paymentMethod.method,
                                paymentMethod.psp,
                                reservationInfo.token
                            )
                        )
                    )
                }
                PollOrderResponse.PaymentStatus.FAILURE -> {
                    // A failed payment disables the button whatever the cause; response.message
                    // must be present.
                    showError(orderResult.response.message!!)
                    paymentButtonEnabled.set(false)
                }
                PollOrderResponse.PaymentStatus.WAITING -> {
                    // Still pending: another poll is launched in a new coroutine after retryTime
                    // seconds, so polling repeats until PAID, FAILURE or an error.
                    val retryTime = orderResult.response.retryTime!!
                    pendingAction = PendingAction.POLL_ORDER
                    viewModelScope.launch(ioDispatcher) { pollOrderStatus(retryTime) }
                }
            }
            is PollOrderError -> {
                showError(orderResult.message)
                // The button stays enabled only for a retryable error; a non-retryable one also
                // clears the stored hash.
                paymentButtonEnabled.set(orderResult.isRetryable)
                paymentMethod.let { paymentMethod ->
                    trackFailedPayment.reportPaymentError(paymentMethod, orderResult.errorDescription)
                }
                if (!orderResult.isRetryable) {
                    paymentHashLocalStore.clear()
                }
            }
        }
    }

    /**
     * Sends the payment with the signature and the cart total in cents, which must exist or this throws.
     * Success yields the URL of the payment page.
     */
    private suspend fun submitCreditCardPayment(paymentMethod: PaymentMethod) {
        // Uses the signature from fetchPaymentSignature and the device id from
        // getGarsatiaDeviceId.
        val creditCardResult = startPayUCreditCardPayment(
            reservationInfo.code,
            reservationInfo.token,
            reservationInfo.numericId!!,
            paymentMethod.method,
            signature,
            getGarsatiaDeviceId.fetchDeviceId()
        )

        when (creditCardResult) {
            is PayUCreditCardSuccess -> {
                // The observer on paymentResultLive receives the payment page URL through this
                // event.
                _paymentResult.postValue(ConsumableEvent(PaymentRedirect(creditCardResult.response.paymentViewUrl)))
            }
            is RetryableError -> {
                showError(creditCardResult.message)
                paymentButtonEnabled.set(creditCardResult.isRetryable)
                // this.paymentMethod is the method the fragment found, not the selected method
                // passed in as the parameter.
                trackFailedPayment.reportPaymentError(this.paymentMethod, creditCardResult.errorDescription)
                if (!creditCardResult.isRetryable) {
                    paymentHashLocalStore.clear()
                }
            }
        }
    }
}
