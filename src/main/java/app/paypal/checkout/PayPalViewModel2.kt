package app.paypal.checkout

import app.payment.adyen2.PaymentStep as NativeRootLib
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.applicationid.ApplicationIdHolder
import app.db.PayPalDependencies
import app.di7.CurrencyStoreHolder
import app.event.ConsumableEvent
import app.factory.AccessibilityTextFlow
import app.payment3.PaymentErrorReporter
import app.payment5.PaymentMethod2
import app.resource.ids.StringResources
import app.tracking2.CartInfoProvider
import app.tracking2.TrackingInfoProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import payment3.PayPalPaymentDataHolder
import payment3.PayPalPaymentSaver
import payment3.PayPalPaymentStoreHolder
import payment3.PaymentMethodSelector2
import payment5.PaymentHandler
import payment5.PaymentPoller
import theme.StringResolver

/**
 * Public mutable vars hold the state of one PayPal payment attempt. Inside this class only
 * paymentStep, isLoading and payButtonText are written.
 */
class PayPalViewModel2(
    val reservationInfo: TrackingInfoProvider,
    val savedPaymentLoader: PayPalPaymentDataHolder,
    val selectedPaymentMethod: PaymentMethodSelector2,
    val clientTokenSource: PayPalPaymentStoreHolder,
    private val cartInfoProvider: CartInfoProvider,
    private val getUserCurrency: CurrencyStoreHolder,
    val payPalPaymentRepository: PayPalDependencies,
    val signatureUiModel: PaymentHandler,
    val pollOrderUiModel: PaymentPoller,
    val payPalPaymentSaver: PayPalPaymentSaver,
    private val getAdyenRedirectUrl: ApplicationIdHolder,
    val trackFailedPayment: PaymentErrorReporter,
    val stringResolver: StringResolver,
    val ioDispatcher: CoroutineDispatcher,
    val paymentAttemptTracker: PaymentAttemptTracker,
) : ViewModel() {
    var stepIndex = 0
    var paymentState: PaymentMethod2? = null
    var processing = false
    var paypalToken: String? = null
    private var orderId: String? = null
    var payerId: String? = null
    private var approvalUrl: String? = null
    var nonce: String? = null
    var paymentSignature: String? = null
    var payPalClientToken: String? = null
    /**
     * Public, so any holder of this ViewModel can post events. Each event is wrapped in
     * ConsumableEvent.
     */
    val mutableEvents: MutableLiveData<ConsumableEvent<PaymentEvent>> = MutableLiveData()
    /**
     * The same object as mutableEvents, exposed read-only as LiveData.
     */
    val events: LiveData<ConsumableEvent<PaymentEvent>> = mutableEvents

    /**
     * Starts on paypal_connect. startPayment and processPayment both switch it to payment_check,
     * and nothing in this class switches it back.
     */
    val payButtonText = ObservableField(stringResolver.getStringResource(StringResources.paypal_connect))
    /**
     * Starts false. setLoading is the only writer in this class, and neither payment path clears
     * it.
     */
    val isLoading = ObservableBoolean(false)
    val isSubmitEnabled = ObservableBoolean(false)
    var paymentStep = NativeRootLib.PROCESS_PAYMENT

    /**
     * Built from the signature and polling models' loading states with this class's own isLoading
     * in between, plus the argument 0.
     */
    val isReadyToPay = CheckoutViewModel(
        this,
        arrayOf<Observable>(
            signatureUiModel.loadingState,
            isLoading,
            pollOrderUiModel.loadingState,
        ),
        0,
    )
    /**
     * Same shape as isReadyToPay, but built over the completion states around isSubmitEnabled,
     * with the argument 1.
     */
    val isButtonEnabled = CheckoutViewModel(
        this,
        arrayOf<Observable>(
            signatureUiModel.completionState,
            isSubmitEnabled,
            pollOrderUiModel.completionState,
        ),
        1,
    )
    /**
     * Takes the two models' error messages around payButtonText, so the button label is tied to
     * all three.
     */
    val payButtonLabel = AccessibilityTextFlow(
        this,
        arrayOf<Observable>(
            signatureUiModel.errorMessage,
            payButtonText,
            pollOrderUiModel.errorMessage,
        ),
        1,
    )

    /**
     * Label and loading are set before the check, so they change even when ClosePayPal is emitted.
     * When the check is set and true, nothing further happens here, and no work is launched,
     * unlike processPayment.
     */
    fun startPayment() {
        payButtonText.set(stringResolver.getStringResource(StringResources.payment_check))
        setLoading(true)
        // The event fires when the terms-and-conditions check is unset or false. Either way,
        // loading stays on and the label stays on payment_check.
        if (reservationInfo.settings.cachePreference.run { !isSet() || !getValue() }) {
            mutableEvents.value = ConsumableEvent(ClosePayPal)
        }
    }

    fun isPaymentAvailable(): Boolean {
        // Precondition: paymentState must be non-null, or `!!` throws NullPointerException.
        val paymentMethod = paymentState!!
        // True only if both flags hold. For example, saving allowed but the secondary feature
        // disabled gives false.
        return paymentMethod.savePaymentInfoAllowed && reservationInfo.settings.isSecondaryFeatureEnabled()
    }

    fun setLoading(loading: Boolean) {
        isLoading.set(loading)
    }

    fun processPayment() {
        // Resets the step even though it starts as PROCESS_PAYMENT, so a repeat call works from a
        // known step.
        paymentStep = NativeRootLib.PROCESS_PAYMENT
        payButtonText.set(stringResolver.getStringResource(StringResources.payment_check))
        setLoading(true)
        // Runs on ioDispatcher inside viewModelScope, so the submission is cancelled when this
        // ViewModel is cleared.
        viewModelScope.launch(ioDispatcher) { SubmitPayPalPaymentLambda(this@PayPalViewModel2).invoke() }
    }
}
