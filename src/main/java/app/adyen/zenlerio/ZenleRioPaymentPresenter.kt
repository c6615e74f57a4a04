/*
 * Runs the payment step of the flow. start stores the scope, method and details once.
 * startZenleRioPayment reads reservation data on ioDispatcher and sends the payment with
 * paymentHash. takeAction sends Adyen action details together with paymentData from the last
 * response. Every outcome goes through handleResult. A response stores its hash, then either posts
 * a PendingAction for the fragment or emits AuthorizationSuccess, which starts polling. An error
 * stops loading, shows the message, reports the failure and sets isFinished.
 */
package app.adyen.zenlerio

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.applicationid.ApplicationIdHolder
import app.di.providers.ZenleRioErrorResult
import app.di.providers.ZenleRioResponseResult
import app.di.providers.StartPaymentProvider
import app.di.providers.TakeActionProvider
import app.event.ConsumableEvent
import app.payment.adyen2.PaymentAction as PaymentStep
import app.payment2.PaymentCallbacks
import app.payment3.PaymentErrorReporter
import app.payment5.PaymentMethod2
import app.resource.R
import app.result.ApplicationResult
import app.tracking2.TrackingInfoProvider
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioResponse.ResultCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ZenleRioPaymentPresenter(
    private val startZenleRioPayment: StartPaymentProvider,
    private val reservationInfo: TrackingInfoProvider,
    private val takeAdyenZenleRioAction: TakeActionProvider,
    private val trackFailedPayment: PaymentErrorReporter,
    private val paymentHashLocalStore: PaymentCallbacks,
    val getStringFromResId: theme.StringResolver,
    private val getAdyenRedirectUrl: ApplicationIdHolder,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Must be set before startZenleRioPayment, otherwise pay throws.
     */
    var paymentHash: String? = null
    /**
     * Hash from the latest response. takeAction asserts it is non-null, so calling takeAction
     * before any response throws.
     */
    private var paymentData: String? = null
    /**
     * Keeps the last action details passed to takeAction.
     */
    var actionComponentData: ActionComponentData? = null
    /**
     * Makes start take effect once; later calls are ignored, even with other arguments.
     */
    private var detailsInitialized = false
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var paymentMethod: PaymentMethod2
    private var paymentMethodDetails: PaymentMethodDetails? = null

    /**
     * Starts at null, which the fragment's collector skips. A StateFlow does not re-emit an equal
     * value, so the same hash authorised twice triggers polling only once.
     */
    private val authorizationFlow = MutableStateFlow<AuthorizationSuccess?>(null)
    val authorizationStateFlow: StateFlow<AuthorizationSuccess?> = authorizationFlow

    /**
     * Each action is wrapped in a ConsumableEvent.
     */
    private val pendingActionLiveData = MutableLiveData<ConsumableEvent<PendingAction>>()
    val pendingAction: MutableLiveData<ConsumableEvent<PendingAction>>
        get() = pendingActionLiveData

    val isLoading = ObservableBoolean(false)
    val isFinished = ObservableBoolean(false)
    val errorMessage = ObservableField<String?>()

    /**
     * START_PAYMENT until takeAction switches it to TAKE_ADYEN_ACTION.
     */
    var step: PaymentStep = PaymentStep.START_PAYMENT

    fun start(
        coroutineScope: CoroutineScope,
        paymentMethod: PaymentMethod2,
        paymentMethodDetails: PaymentMethodDetails?
    ) {
        if (detailsInitialized) {
            return
        }
        detailsInitialized = true
        this.coroutineScope = coroutineScope
        this.paymentMethod = paymentMethod
        this.paymentMethodDetails = paymentMethodDetails
    }

    fun startZenleRioPayment() {
        // The loading flag and progress text are set on the calling thread before the IO work is
        // launched.
        isLoading.set(true)
        errorMessage.set(getStringFromResId.getStringResource(R.string.payment_check))
        coroutineScope.launch(ioDispatcher) {
            // With no reservation data, loading stops, the empty-cart text is shown and no payment
            // request is made.
            if (reservationInfo.isAvailable()) {
                val token = reservationInfo.getToken()
                val reservationCode = reservationInfo.getCode()
                // Used as the amount in cents; a null value throws.
                val totalPriceInCents = reservationInfo.getNumericId()!!
                getAdyenRedirectUrl.clear()
                pay(token, reservationCode, totalPriceInCents)
            } else {
                isLoading.set(false)
                errorMessage.set(getStringFromResId.getStringResource(R.string.cart_tickets_empty_text))
            }
        }
    }

    /**
     * pay is not a suspend function, so the provider call runs synchronously on the IO thread
     * before its result is routed through handleResult.
     */
    private fun pay(email: String, reservationCode: String, totalInCents: Int) {
        paymentHash!!.let {
            val details = RemotePaymentDetails(
                method = paymentMethod.method,
                adyenPaymentMethodDetails = paymentMethodDetails
            )
            val result = startZenleRioPayment.invoke(
                email = email,
                reservationId = reservationCode,
                totalInCents = totalInCents,
                paymentHash = it,
                paymentDetails = details

            )
            handleResult(result)
        }
    }

    /**
     * Records the step and details, then sends them with the stored paymentData. A response that
     * is again PENDING posts another action.
     */
    fun takeAction(adyenActionDetails: ActionComponentData) {
        step = PaymentStep.TAKE_ADYEN_ACTION
        actionComponentData = adyenActionDetails
        coroutineScope.launch(ioDispatcher) {
            val result = takeAdyenZenleRioAction(
                paymentData = paymentData!!,
                adyenActionDetails = adyenActionDetails
            )
            handleResult(result)
        }
    }

    /**
     * Called on the IO dispatcher, which is why LiveData is updated with postValue.
     */
    private fun handleResult(result: ApplicationResult) {
        when (result) {
            is ZenleRioResponseResult -> {
                // Inside with, a paymentHash member of the response, if it has one, takes
                // precedence over the presenter's property of that name.
                with(result.response) {
                    paymentData = paymentHash
                    // The !! throws if the hash is null.
                    paymentHashLocalStore.sendPaymentHash(paymentHash!!)
                    when (resultCode) {
                        // A PENDING result must carry an action; action!! throws otherwise.
                        ResultCode.PENDING -> pendingActionLiveData.postValue(ConsumableEvent(
                            PendingAction(
                                action!!
                            )
                        ))
                        // AUTHORISED and RECEIVED both count as success and hand the hash on to
                        // polling.
                        ResultCode.AUTHORISED,
                        ResultCode.RECEIVED -> authorizationFlow.value = AuthorizationSuccess(
                            paymentHash = paymentHash,
                        )
                    }
                }
            }
            is ZenleRioErrorResult -> {
                // Loading stops and the progress text is replaced by the error message.
                isLoading.set(false)
                errorMessage.set(result.message)
                result.finished.let {
                    // isFinished mirrors result.finished. When it is false, the stored payment
                    // hash is also cleared after the failure is reported.
                    isFinished.set(it)
                    trackFailedPayment.reportPaymentError(paymentMethod, result.reason)
                    if (it.not()) {
                        paymentHashLocalStore.clear()
                    }
                }
            }
        }
    }
}
