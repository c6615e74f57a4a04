/*
 * Runs a card payment as a chain of coroutine steps on ioDispatcher that share this view model's
 * fields. startPayment launches either the saved-card step or the new-card step, and
 * handleAdyenAction stores the action details and launches the action step. handleResult turns a
 * payment outcome into the next move: an action request for the UI, card saving and order polling
 * after authorisation, or error state. currentStep is set before each launch, and the UI binds
 * isLoading, errorMessage and mutableBackEnabled while receiving navigation and actions as
 * one-time events.
 */
package app.payment7

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import result.Outcome as SharedHelpers
import app.logging.Logger
import app.payment.PaymentSignatureRepository
import app.payment.poll.PollOrderRepository
import app.payment2.PaymentCallbacks
import app.payment3.PaymentErrorReporter
import app.payment5.AdyenCreditCardPaymentData
import app.payment5.PaymentMethod2
import app.resource.ids.StringResources
import app.tracking2.TrackingInfoProvider
import com.adyen.checkout.components.core.ActionComponentData
import de.braberio.network.entity.payment.RemotePaymentDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import payment.AdyenPaymentDependencies
import payment.AdyenRedirectDependencies
import payment.Error as ErrorResult
import payment.NetworkDependencies
import payment.Success as SuccessResult
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse.ResultCode as AdyenResultCode
import payment3.AdyenCreditCardPaymentDataHolder
import payment3.AdyenCreditCardSavedChecker
import payment3.PaymentMethodFinder
import payment3.RecentPaymentIdHolder
import config.ConfigHolder
import theme.StringResolver

/**
 * Drives one Adyen card payment. The coroutine classes launched here take this view model and read
 * and write its internal fields, so those fields act as shared state between steps.
 * The steps are the suspend functions of PaymentCompletionCoroutine (signature), AdyenCreditCardCoroutine
 * and AdyenSavedCardCoroutine (payment), AdyenActionCoroutine, SaveCreditCardCoroutine and
 * OrderPollingCoroutine.
 */
class AdyenCreditCardViewModel internal constructor(
    internal val getAdyenCreditCardPaymentData: AdyenCreditCardPaymentDataHolder,
    internal val paymentSignature: PaymentSignatureRepository,
    internal val startAdyenCreditCardPayment: AdyenPaymentDependencies,
    internal val startAdyenSavedCreditCardPayment: AdyenRedirectDependencies,
    internal val takeAdyenAction: NetworkDependencies,
    internal val pollOrder: PollOrderRepository,
    internal val reservationInfo: TrackingInfoProvider,
    internal val trackFailedPayment: PaymentErrorReporter,
    internal val saveAdyenCreditCardPaymentData: AdyenCreditCardSavedChecker,
    internal val paymentHashLocalStore: PaymentCallbacks,
    internal val getPaymentMethod: PaymentMethodFinder,
    private val setRecentPaymentId: RecentPaymentIdHolder,
    internal val stringFromResId: StringResolver,
    internal val shopperReferenceProvider: ConfigHolder,
    internal val userAgent: String,
    internal val acceptHeader: String,
    internal val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    internal var isSaveCardRequested: Boolean = false
    internal var sessionData: String? = null
    internal var pspReference: String? = null
    internal var paymentDetails: RemotePaymentDetails? = null
    internal var isSavedPaymentRequested: Boolean = false
    /**
     * This stays -1 until set; handleResult passes it to updatePaymentId when a saved card is
     * authorised.
     */
    internal var recentPaymentId: Int = -1
    internal var actionData: ActionComponentData? = null

    /**
     * This starts at signature retrieval, and each entry point moves it forward before launching
     * its coroutine.
     */
    internal var currentStep = PaymentStep.GET_SIGNATURE
    internal var shouldStoreCardRemotely: Boolean = false

    internal var selectedCard: AdyenCreditCardPaymentData? = null
    /**
     * handleResult sets this on errors: GO_BACK for data-input errors, otherwise CLOSE.
     */
    internal var closeAction = TravellerBackAction.CLOSE
    /**
     * This must be assigned before any ErrorResult reaches handleResult, which passes it to
     * trackFailedPayment.
     */
    internal lateinit var paymentMethod: PaymentMethod2

    val mutableNavigation = MutableLiveData<ConsumableEvent<Navigation>>()
    val navigation: LiveData<ConsumableEvent<Navigation>> = mutableNavigation
    val mutableActions = MutableLiveData<ConsumableEvent<Action>>()
    val actions: LiveData<ConsumableEvent<Action>> = mutableActions
    val isLoading = ObservableField(false)
    val mutableBackEnabled = ObservableField<Boolean>(false)
    val errorMessage = ObservableField<String>()

    /**
     * Every LiveData write here uses postValue, which works from any thread, including the
     * ioDispatcher coroutines launched by this view model.
     */
    internal fun handleResult(result: SharedHelpers) {
        when (result) {
            is SuccessResult -> {
                val response = result.response
                // The payment hash is stored and sent before the result code is checked, and the
                // !! requires every success response to carry one.
                pspReference = response.paymentHash
                paymentHashLocalStore.sendPaymentHash(pspReference!!)
                val resultCode = response.resultCode
                val action = response.adyenAction
                // Any result code not listed here triggers no action, navigation or polling.
                when (resultCode) {
                    AdyenResultCode.RECEIVED, AdyenResultCode.REDIRECT -> {
                        // The action goes to the UI to be carried out, and the !! requires these
                        // codes to arrive with an action.
                        mutableActions.postValue(ConsumableEvent(AdyenActionRequest(action!!)))
                    }
                    // Shopper identification and challenges are 3DS steps and post the action request.
                    AdyenResultCode.IDENTIFY_SHOPPER, AdyenResultCode.CHALLENGE_SHOPPER -> {
                        mutableActions.postValue(ConsumableEvent(AdyenActionRequest(action!!)))
                    }
                    AdyenResultCode.AUTHORISED -> {
                        // For a saved card only the recent payment id is recorded; for a new card
                        // the details are saved remotely only when shouldStoreCardRemotely is set.
                        if (isSavedPaymentRequested) {
                            setRecentPaymentId.updatePaymentId(recentPaymentId)
                        } else {
                            if (shouldStoreCardRemotely) {
                                val paymentDetails = response.savedPaymentData
                                // When the response lacks saved data, the problem is logged and
                                // shown, but polling below still starts, so the order can finish
                                // without the card being saved.
                                if (paymentDetails == null) {
                                    val exception = IllegalStateException("Couldn't save credit card payment details remotely")
                                    Logger.error(exception)
                                    mutableNavigation.postValue(
                                        ConsumableEvent(ShowErrorNavigation(StringResources.saved_payment_access_error_unknown)))
                                } else {
                                    // Saving runs in its own coroutine, in parallel with order
                                    // polling rather than before it.
                                    viewModelScope.launch(ioDispatcher,
                                        block = { saveCreditCardCoroutine(this@AdyenCreditCardViewModel, paymentDetails) })
                                }
                            }
                        }
                        // Polling starts for every authorised payment, saved or new.
                        currentStep = PaymentStep.POLL_ORDER
                        viewModelScope.launch(ioDispatcher,
                            block = { orderPollingCoroutine(0, this@AdyenCreditCardViewModel) })
                    }
                }
            }
            is ErrorResult -> {
                showError(result.message)
                // Back navigation is enabled only for retryable errors.
                mutableBackEnabled.set(result.isRetryable)
                closeAction = if (result.isDataInputError) TravellerBackAction.GO_BACK else TravellerBackAction.CLOSE
                trackFailedPayment.track(paymentMethod, result.errorDescription)
                // A non-retryable error drops the stored payment hash, while retryable errors keep
                // it.
                if (!result.isRetryable) {
                    paymentHashLocalStore.clear()
                }
            }
        }
    }

    /**
     * The stored hash is cleared whenever the view model is destroyed, whatever state the payment
     * is in.
     */
    override fun onCleared() {
        paymentHashLocalStore.clear()
    }

    /**
     * The spinner is stopped when the message is set, so the error replaces the loading state.
     */
    internal fun showError(message: String) {
        isLoading.set(false)
        errorMessage.set(message)
    }

    fun startPayment() {
        currentStep = PaymentStep.START_PAYMENT
        // isSavedPaymentRequested selects the saved-card step; otherwise the new-card step runs.
        if (isSavedPaymentRequested) {
            viewModelScope.launch(ioDispatcher,
                block = { adyenSavedCardCoroutine(this@AdyenCreditCardViewModel) })
        } else {
            viewModelScope.launch(ioDispatcher,
                block = { adyenCreditCardCoroutine(this@AdyenCreditCardViewModel) })
        }
    }

    fun handleAdyenAction(adyenActionDetails: ActionComponentData) {
        currentStep = PaymentStep.HANDLE_ACTION
        // The details are stored as shared state as well as passed to the step.
        this.actionData = adyenActionDetails
        viewModelScope.launch(ioDispatcher,
            block = { adyenActionCoroutine(this@AdyenCreditCardViewModel, adyenActionDetails) })
    }

}
