/*
 * Turns the outcome of a Swish start request or an Adyen action submission into UI state through
 * handleResult. A success stores the payment hash and either posts a pending Adyen action for the
 * screen or publishes an AuthorizationSuccess. An error fills the bindable loading, retry and
 * message fields and reports the failure. paymentMethod and coroutineScope are lateinit, so they
 * must be set before either request runs.
 */
package app.payment.swish

import androidx.lifecycle.MutableLiveData
import androidx.databinding.ObservableField as BindableField
import androidx.databinding.ObservableBoolean as BindableFlag
import kotlinx.coroutines.CoroutineScope as ScopeHandle
import app.event.ConsumableEvent
import app.network.NetworkResults
import app.payment.adyen3.AdyenAuthorizationRequest
import app.payment2.PaymentCallbacks as PaymentHashLocalStore
import payment2.SwishPaymentError
import payment.NetworkDependencies as PaymentNetworkDependencies
import payment2.PaymentServiceDependencies
import payment2.PaymentSuccess
import payment2.SwishPaymentResult
import app.payment3.PaymentErrorReporter
import app.payment5.PaymentMethod2
import app.tracking2.TrackingInfoProvider
import com.adyen.checkout.components.core.ActionComponentData
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import de.braberio.network.entity.payment.swish.AdyenSwishResponse.ResultCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import theme.StringResolver

class AdyenSwishPayViewModel(
    val startSwishPayment: PaymentServiceDependencies,
    val takeAdyenAction: PaymentNetworkDependencies,
    val reservationInfo: TrackingInfoProvider,
    val trackFailedPayment: PaymentErrorReporter,
    val paymentHashLocalStore: PaymentHashLocalStore,
    val getStringFromResId: StringResolver,
    val ioDispatcher: CoroutineDispatcher
) {
    lateinit var paymentMethod: PaymentMethod2
    var merchantReference: String? = null
    /**
     * Set from each successful response and sent as the hash in the action-details request, so it
     * stays null until a start request succeeds.
     */
    var paymentHash: String? = null
    var actionComponentData: ActionComponentData? = null
    var isProcessing = false
    lateinit var coroutineScope: ScopeHandle
    val actionResult = MutableStateFlow<AuthorizationSuccess?>(null)
    val actionResultLiveData = actionResult
    val actionLiveData = MutableLiveData<ConsumableEvent<PaymentAction>>()
    val actionLiveDataReadOnly get() = actionLiveData

    val loadingState = BindableFlag(false)
    val canRetry = BindableFlag(false)
    val errorMessage = BindableField<String>()
    var state = PaymentAction2.START_PAYMENT

    /**
     * Called from both network paths, possibly on the IO dispatcher, which is why the pending
     * action goes out through postValue rather than setValue.
     */
    fun handleResult(result: SwishPaymentResult) {
        when (result) {
            is PaymentSuccess -> {
                val response = result.response
                paymentHash = response.paymentHash
                // The !! throws if a success response has no hash. The hash is stored before the
                // result code is checked, so a pending response keeps it too.
                paymentHashLocalStore.sendPaymentHash(paymentHash!!)
                when (response.resultCode) {
                    ResultCode.PENDING -> {
                        // The response's Adyen action is posted for the screen to run; a null
                        // action throws here.
                        actionLiveData.postValue(ConsumableEvent(PaymentAction(response.action!!)))
                    }

                    ResultCode.AUTHORISED,
                    ResultCode.RECEIVED -> {
                        // Both codes publish the hash as a success; loadingState is not reset on
                        // this path.
                        actionResult.value = AuthorizationSuccess(response.paymentHash!!)
                    }
                }
            }

            is SwishPaymentError -> {
                loadingState.set(false)
                errorMessage.set(result.message)
                canRetry.set(result.isRetryable)
                trackFailedPayment.reportPaymentError(paymentMethod, result.errorDescription)
                // Only a non-retryable error clears the stored hash, so a retry can still use it.
                if (!result.isRetryable)
                    paymentHashLocalStore.clear()
            }
        }
    }

    /**
     * Second step: the action details from the Adyen component are submitted against the hash from
     * the start request, and the outcome goes back through handleResult.
     */
    fun takeAdyenAction(adyenActionDetails: ActionComponentData) {
        state = PaymentAction2.TAKE_ADYEN_ACTION
        actionComponentData = adyenActionDetails
        // coroutineScope must already be set, and the !! on paymentHash below throws inside the
        // coroutine if no start request has succeeded.
        coroutineScope.launch(ioDispatcher) {
            val adyenAuthorizationRequest =
                AdyenAuthorizationRequest(
                    AdyenAuthorizationParams(paymentHash!!, adyenActionDetails),
                    takeAdyenAction.networkService,
                    takeAdyenAction.connectionChecker,
                    takeAdyenAction.converterFactory,
                    takeAdyenAction.errorStringProvider,
                    4
                )
            handleResult(
                NetworkResults.toModelResult(
                    adyenAuthorizationRequest.execute(
                        adyenAuthorizationRequest.networkService.submitSwishPaymentDetails(
                            adyenAuthorizationRequest.authorizationParams
                        )
                    )
                )
            )
        }
    }
}
