/*
 * Holds the three step models of the Google Pay screen: signature, Adyen payment and order
 * polling. It also tracks which step is current, and the fragment moves that step forward. Two
 * ConditionGroup flags and one AccessibilityTextFlow combine the steps' loading flags, retry flags
 * and error texts for the layout. onPaymentError turns a component failure into a message on the
 * pay model, logs and reports it, and clears the payment-hash store, which onCleared clears as
 * well.
 */
package app.googlepay2

import android.content.ActivityNotFoundException
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.adyen.checkout.core.exception.CheckoutException
import app.core2.DispatchHandler
import javax.inject.Inject
import app.logging.Logger
import app.factory.AccessibilityTextFlow
import payment5.PaymentHandler
import payment5.PaymentPoller
import app.payment2.PaymentCallbacks
import app.resource.ids.StringResources
import payment3.PaymentMethodFinder

class GooglePayPaymentViewModel @Inject constructor(
    val signatureUiModel: PaymentHandler,
    val adyenGooglePayPayUiModel: AdyenGooglePayPayViewModel,
    val pollOrderUiModel: PaymentPoller,
    val getPaymentMethod: PaymentMethodFinder,
    val paymentHashLocalStore: PaymentCallbacks,
) : ViewModel() {

    /**
     * Both mediators get their sources from the fragment: poll success feeds the first and the pay
     * model's redirect event feeds the second.
     */
    val signatureLiveData = MediatorLiveData<Any>()
    val pollOrderLiveData = MediatorLiveData<Any>()
    /**
     * Starts at the signature step. The fragment sets PROCESS_PAYMENT and then POLL_ORDER as
     * results arrive.
     */
    var currentStep = PaymentSubmitStep.GET_SIGNATURE

    /**
     * Kind 0 gives the current step's loading flag. It depends on all three loading flags, so a
     * change in any of them notifies the bindings.
     */
    val signatureStateSource = ConditionGroup(
        this,
        arrayOf(
            signatureUiModel.loadingState,
            adyenGooglePayPayUiModel.isLoading,
            pollOrderUiModel.loadingState
        ),
        0
    )
    /**
     * Kind 1 gives the current step's retry flag, built from each model's completion or error
     * flag.
     */
    val pollStateSource = ConditionGroup(
        this,
        arrayOf(
            signatureUiModel.completionState,
            adyenGooglePayPayUiModel.isError,
            pollOrderUiModel.completionState
        ),
        1
    )
    /**
     * Collects the three steps' error messages into one observable text for the layout.
     */
    val paymentStateSource = AccessibilityTextFlow(
        this,
        arrayOf(
            signatureUiModel.errorMessage,
            adyenGooglePayPayUiModel.errorMessage,
            pollOrderUiModel.errorMessage
        ),
        10
    )

    override fun onCleared() {
        paymentHashLocalStore.clear()
    }

    fun onPaymentError(error: DispatchHandler) {
        val payUiModel = adyenGooglePayPayUiModel
        // The cast throws when the error's target is not a CheckoutException.
        val exception: Throwable = error.target as CheckoutException
        // A cause of ActivityNotFoundException means no app could handle the payment intent, which
        // selects the app-not-installed message. Any other cause gets the unknown-error message.
        val messageId = if (exception.cause is ActivityNotFoundException) {
            StringResources.payment_swish_app_not_installed_error_message
        } else {
            StringResources.payment_unkown_error_message
        }
        val message = payUiModel.getStringFromResId.getStringResource(messageId)
        payUiModel.isLoading.set(false)
        payUiModel.errorMessage.set(message)
        // Loading and the error flag are both cleared, so with the payment step current,
        // ConditionGroup reads false for both kinds and the message is what remains shown.
        payUiModel.isError.set(false)
        Logger.logException(RuntimeException(exception))
        // The failure is reported against the pay model's payment method together with the error's
        // text, and then the stored payment hash is cleared.
        payUiModel.trackFailedPayment.reportPaymentError(payUiModel.paymentMethod, error.errorMessage())
        payUiModel.paymentHashLocalStore.clear()
    }
}

/**
 * The flag of the Google Pay screen's current step, built on the three steps' flags: kind 0 reads
 * the step's loading flag, any other kind its retry flag.
 */
class ConditionGroup(
    private val owner: GooglePayPaymentViewModel,
    dependencies: Array<Observable>,
    private val kind: Int,
) : ObservableBoolean(*dependencies) {

    /**
     * The stored value is ignored: each read picks the current step's model and returns its
     * loading or retry flag. For example, at PROCESS_PAYMENT with kind 0, it returns the pay
     * model's isLoading.
     */
    override fun get(): Boolean = when (owner.currentStep) {
        PaymentSubmitStep.GET_SIGNATURE ->
            if (kind == 0) owner.signatureUiModel.loadingState.get() else owner.signatureUiModel.completionState.get()
        PaymentSubmitStep.PROCESS_PAYMENT ->
            if (kind == 0) owner.adyenGooglePayPayUiModel.isLoading.get() else owner.adyenGooglePayPayUiModel.isError.get()
        PaymentSubmitStep.POLL_ORDER ->
            if (kind == 0) owner.pollOrderUiModel.loadingState.get() else owner.pollOrderUiModel.completionState.get()
    }
}
