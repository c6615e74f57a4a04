/*
 * Drives a Pix payment through its follow-up action step and publishes the outcome to the UI.
 * handleAdyenAction records the step and the action data, then calls the repository on
 * ioDispatcher with the stored pixCode and passes the result to handlePixResult. That handler
 * stores the returned payment hash, then either posts an action event for a pending payment or
 * emits an AuthorizationSuccess. Errors update the bindable loading, message and retry fields and
 * are reported. coroutineScope and paymentMethod are lateinit and must be set before these calls.
 */
package payment.pix

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.payment2.PaymentCallbacks
import app.payment3.PaymentErrorReporter
import app.payment5.PaymentMethod2
import app.tracking2.TrackingInfoProvider
import com.adyen.checkout.components.core.ActionComponentData
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import app.payment.adyen2.AuthorizationSuccess
import app.payment.adyen2.PaymentAction as PixPaymentStep
import app.payment.adyen2.RedirectActionData as PixActionHolder
import androidx.databinding.ObservableBoolean as BooleanField
import androidx.databinding.ObservableField as ValueField
import de.braberio.network.entity.payment.pix.AdyenPixResponse.AdyenPixResultCode as PixResultCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.result.ErrorResult
import network.result.PixPaymentDependencies
import network.result.PixPaymentRepositoryFactory
import network.result.SuccessResult
import kotlinx.coroutines.CoroutineScope as ViewModelScope
import theme.StringResolver

class AdyenPixPayViewModel(
    val startPixPayment: PixPaymentDependencies,
    val takeAdyenPixAction: PixPaymentRepositoryFactory,
    val trackFailedPayment: PaymentErrorReporter,
    val reservationInfo: TrackingInfoProvider,
    val paymentHashLocalStore: PaymentCallbacks,
    val getStringFromResId: StringResolver,
    val ioDispatcher: IoDispatcher,
) {
    var pixReference: String? = null
    /**
     * Holds the payment hash from the latest successful result; handleAdyenAction needs it
     * non-null, or !! throws NullPointerException.
     */
    var pixCode: String? = null
    lateinit var paymentMethod: PaymentMethod2

    val isLoading = BooleanField(false)
    val isActionInProgress = BooleanField(false)
    val errorMessage = ValueField<String?>()

    val pixResult = MutableStateFlow<AuthorizationSuccess?>(null)
    /**
     * This is the same instance as pixResult, not a read-only copy; actionEvents below likewise is
     * actionLiveData itself.
     */
    val pixResultView = pixResult

    val actionLiveData = MutableLiveData<ConsumableEvent<PixActionHolder>>()
    val actionEvents = actionLiveData

    var adyenActionData: ActionComponentData? = null
    lateinit var coroutineScope: ViewModelScope

    var isProcessing: Boolean = false

    /**
     * Starts at START_PAYMENT and moves to TAKE_ADYEN_ACTION once an action is handled.
     */
    var paymentStep: PixPaymentStep = PixPaymentStep.START_PAYMENT

    fun handleAdyenAction(adyenActionDetails: ActionComponentData) {
        paymentStep = PixPaymentStep.TAKE_ADYEN_ACTION
        adyenActionData = adyenActionDetails
        coroutineScope.launch(ioDispatcher) {
            // This runs on ioDispatcher, so handlePixResult is also called off the main thread.
            val takeAdyenPixActionResult = takeAdyenPixAction.takeAdyenPixAction(pixCode!!, adyenActionDetails)
            handlePixResult(this@AdyenPixPayViewModel, takeAdyenPixActionResult)
        }
    }

    companion object {
        @JvmStatic
        fun handlePixResult(viewModel: AdyenPixPayViewModel, result: Pix.Result) {
            when (result) {
                is SuccessResult -> {
                    val response = result.response

                    viewModel.pixCode = response.paymentHash
                    // A null paymentHash throws here, before the result code is checked.
                    viewModel.paymentHashLocalStore.sendPaymentHash(response.paymentHash!!)

                    // Result codes other than PENDING, AUTHORISED and RECEIVED change nothing
                    // beyond the stored hash.
                    when (response.resultCode) {
                        PixResultCode.PENDING -> {
                            // postValue is used because this runs on a background dispatcher, and
                            // the value reaches observers on the main thread.
                            viewModel.actionLiveData.postValue(ConsumableEvent(PixActionHolder(response.action!!)))
                        }
                        PixResultCode.AUTHORISED, PixResultCode.RECEIVED -> {
                            viewModel.pixResult.value = AuthorizationSuccess(response.paymentHash)
                        }
                    }
                }
                is ErrorResult -> {
                    viewModel.isLoading.set(false)
                    viewModel.errorMessage.set(result.message)
                    // isActionInProgress mirrors isRetryable, so it is true only after a retryable
                    // error.
                    viewModel.isActionInProgress.set(result.isRetryable)
                    viewModel.trackFailedPayment.reportPaymentError(viewModel.paymentMethod, result.errorDescription)
                    // Only a non-retryable error clears the stored payment hash; a retryable one
                    // keeps it.
                    if (!result.isRetryable) {
                        viewModel.paymentHashLocalStore.clear()
                    }
                }
            }
        }
    }
}
