/*
 * Turns Google Pay and Adyen action results into UI state and events. On success it stores the
 * payment hash, sends it to paymentHashLocalStore, and then acts on the result code:
 * REDIRECT_SHOPPER posts a one-shot redirect event carrying the Adyen action, and AUTHORISED
 * publishes an AuthorizationSuccess on actionResult. On error it stops loading, shows the message
 * and reports the failure against paymentMethod. handleAdyenAction sends the stored hash and the
 * action details through takeAdyenAction on ioDispatcher and passes the result back into
 * handlePaymentResult. For this, paymentHash must already come from a success, and coroutineScope
 * and paymentMethod must be set first.
 */
package app.googlepay2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.payment3.PaymentErrorReporter as TrackFailedPayment
import app.payment.adyen2.PaymentAction as PaymentSubmitState
import app.payment5.PaymentMethod2 as PaymentMethod
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.paymentmethod.GooglePayPaymentMethod
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse.ResultCode
import googlepay.GooglePayResult
import googlepay.PaymentErrorState
import googlepay.PaymentSuccessState
import googlepay.PaymentUseCases as StartGooglePayPayment
import googlepay.NetworkDependencies as TakeAdyenAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.payment2.PaymentCallbacks as PaymentHashLocalStore
import app.tracking2.TrackingInfoProvider as ReservationInfoProvider
import theme.StringResolver as GetStringFromResId

/**
 * Handles the result of a Google Pay payment and of the Adyen actions that follow it.
 */
class AdyenGooglePayPayViewModel(
    val startGooglePayPayment: StartGooglePayPayment,
    private val takeAdyenAction: TakeAdyenAction,
    val reservationInfo: ReservationInfoProvider,
    val trackFailedPayment: TrackFailedPayment,
    val paymentHashLocalStore: PaymentHashLocalStore,
    val getStringFromResId: GetStringFromResId,
    val acceptHeader: String,
    val userAgent: String,
    val ioDispatcher: CoroutineDispatcher
) {
    var googlePayPaymentMethod: GooglePayPaymentMethod? = null
    var paymentHash: String? = null
    var adyenActionDetails: ActionComponentData? = null
    var isProcessing = false
    var isInitialized = false
    var paymentSignature: String? = null

    lateinit var coroutineScope: CoroutineScope

    /**
     * To be set from outside
     */
    lateinit var paymentMethod: PaymentMethod

    /**
     * Stays null until an AUTHORISED result arrives; MutableStateFlow allows this assignment from
     * the IO coroutine started in handleAdyenAction.
     */
    private val mutableActionResult = MutableStateFlow<AuthorizationSuccess?>(null)
    val actionResult: StateFlow<AuthorizationSuccess?> = mutableActionResult

    private val mutableRedirectEvent = MutableLiveData<ConsumableEvent<ActionHolder>>()
    val redirectEvent: LiveData<ConsumableEvent<ActionHolder>> = mutableRedirectEvent

    val isLoading = ObservableBoolean(false)
    /**
     * Mirrors the retryable flag rather than whether an error happened, so a non-retryable error
     * leaves this false while errorMessage still holds the text.
     */
    val isError = ObservableBoolean(false)
    val errorMessage = ObservableField<String>()

    /**
     * handleAdyenAction switches this to TAKE_ADYEN_ACTION before launching its request.
     */
    var state = PaymentSubmitState.START_PAYMENT
    var pendingCurrency: String? = null

    fun handlePaymentResult(result: GooglePayResult) {
        when (result) {
            is PaymentSuccessState -> {
                val paymentHashResponse = result.response

                paymentHash = paymentHashResponse.paymentHash
                // Throws if a success response has no hash, before anything is published.
                paymentHashLocalStore.sendPaymentHash(paymentHash!!)

                // Result codes other than these two only store and send the hash, with no event or
                // flow update.
                when (paymentHashResponse.resultCode) {
                    ResultCode.REDIRECT_SHOPPER -> {
                        // postValue rather than setValue, because this path can run on the
                        // ioDispatcher thread; a REDIRECT_SHOPPER response must carry an action or
                        // this throws.
                        mutableRedirectEvent.postValue(ConsumableEvent(ActionHolder(paymentHashResponse.action!!)))
                    }
                    ResultCode.AUTHORISED -> mutableActionResult.value = AuthorizationSuccess(paymentHashResponse.paymentHash)
                }

            }
            is PaymentErrorState -> {
                isLoading.set(false)
                errorMessage.set(result.message)
                isError.set(result.isRetryable)

                trackFailedPayment.reportPaymentError(paymentMethod, result.errorDescription)

                // Only non-retryable errors clear the store; after a retryable one, the hash sent
                // on success stays in place.
                if (result.isRetryable.not()) {
                    paymentHashLocalStore.clear()
                }
            }
        }
    }

    fun handleAdyenAction(adyenActionDetails: ActionComponentData) {
        state = PaymentSubmitState.TAKE_ADYEN_ACTION
        this.adyenActionDetails = adyenActionDetails

        // The coroutine reads the paymentHash field when it runs, so that field must still be
        // non-null then, while the details come from the captured parameter.
        coroutineScope.launch(ioDispatcher) {
            handlePaymentResult(takeAdyenAction(AdyenAuthorizationParams(paymentHash!!, adyenActionDetails)))
        }
    }
}
