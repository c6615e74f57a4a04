package app.googlepay2

import android.content.ActivityNotFoundException
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.adyen.checkout.core.exception.CheckoutException
import app.core2.DispatchHandler
import javax.inject.Inject
import logging.Injector
import app.factory.AccessibilityTextFlow
import payment5.PaymentHandler
import payment5.PaymentPoller
import app.payment2.PaymentCallbacks
import app.resource.ids.StringResources
import payment3.PaymentMethodFinder

/**
 * Combines the sub-models for the three payment steps and exposes their merged loading, enabled
 * and error state to the layout.
 */
class GooglePayPaymentViewModel @Inject constructor(
    val signatureUiModel: PaymentHandler,
    val adyenGooglePayPayUiModel: GooglePayPaymentViewModel2,
    val pollOrderUiModel: PaymentPoller,
    val getPaymentMethod: PaymentMethodFinder,
    val paymentHashLocalStore: PaymentCallbacks,
) : ViewModel() {

    /**
     * Its emissions finish the activity, and it also receives order results from polling.
     */
    val signatureLiveData = MediatorLiveData<Any>()
    val pollOrderLiveData = MediatorLiveData<Any>()
    /**
     * Steps advance from GET_SIGNATURE to PROCESS_PAYMENT to POLL_ORDER as each flow emits.
     */
    var currentStep = PaymentSubmitStep.GET_SIGNATURE

    /**
     * Merges the loading flags of all three steps into one source.
     */
    val signatureStateSource = ConditionGroup(
        this,
        arrayOf(
            signatureUiModel.isLoading,
            adyenGooglePayPayUiModel.isLoading,
            pollOrderUiModel.isLoading
        ),
        0
    )
    val pollStateSource = ConditionGroup(
        this,
        arrayOf(
            signatureUiModel.isEnabled,
            adyenGooglePayPayUiModel.isEnabled,
            pollOrderUiModel.isEnabled
        ),
        1
    )
    /**
     * Merges the error messages of all three steps into one source.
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
        // Clears the stored payment hash when this ViewModel is destroyed.
        paymentHashLocalStore.clear()
    }

    fun onPaymentError(error: DispatchHandler) {
        val payUiModel = adyenGooglePayPayUiModel
        // Precondition: the error target is a CheckoutException, because any other type makes this
        // cast throw.
        val exception: Throwable = error.target as CheckoutException
        // A cause of ActivityNotFoundException gets its own message, and every other cause gets
        // the generic one.
        val messageId = if (exception.cause is ActivityNotFoundException) {
            StringResources.payment_swish_app_not_installed_error_message
        } else {
            StringResources.payment_unkown_error_message
        }
        val message = payUiModel.stringProvider.getString(messageId)
        payUiModel.isLoading.set(false)
        payUiModel.errorMessage.set(message)
        // The pay model is disabled and its hash store cleared, so no further submit can reuse
        // this payment.
        payUiModel.isEnabled.set(false)
        Injector.log(RuntimeException(exception))
        payUiModel.paymentErrorUIHandler.onError(payUiModel.paymentMethod, error.getErrorMessage())
        payUiModel.paymentHashStore.clear()
    }
}
