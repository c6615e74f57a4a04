/*
 * Combines the signature, Adyen pay and order-polling steps of a Swish payment into one screen
 * model. The loading, completion and error observables of the three step models are grouped into
 * three fields. The caller must call initAdyenPay before the pay step starts. The stored payment
 * hash is cleared when the model is cleared or when a checkout failure arrives.
 */
package app.payment.swish

import android.content.ActivityNotFoundException
import androidx.lifecycle.MediatorLiveData as P_2
import app.event.ConsumableEvent
import app.payment5.PaymentMethod2
import kotlinx.coroutines.CoroutineScope
import payment5.OrderSuccess
import androidx.lifecycle.ViewModel
import androidx.databinding.Observable as BindableValue
import app.factory.AccessibilityTextFlow
import app.logging.Logger
import payment5.PaymentPoller as PollOrderViewModel
import payment5.PaymentHandler as SwishSignatureAuthViewModel
import app.payment2.PaymentCallbacks as PaymentHashLocalStore
import payment3.PaymentMethodFinder as GetPaymentMethod
import app.core2.DispatchHandler as PaymentScanResult
import app.resource.R
import com.adyen.checkout.core.exception.CheckoutException

class SwishPaymentViewModel(
    val signatureUiModel: SwishSignatureAuthViewModel,
    val adyenSwishPayUiModel: AdyenSwishPayViewModel,
    val pollOrderUiModel: PollOrderViewModel,
    val getPaymentMethod: GetPaymentMethod,
    val paymentHashLocalStore: PaymentHashLocalStore
) : ViewModel() {

    val orderSuccess = P_2<ConsumableEvent<OrderSuccess>>()
    val paymentAction = P_2<ConsumableEvent<PaymentAction>>()
    var state: PaymentStep = PaymentStep.GET_SIGNATURE

    /**
     * Each of the three arrays lists the steps in the same order: signature, Adyen pay, then
     * polling.
     */
    val signatureStatusMediator = PaymentStepEnabled(
        this,
        arrayOf<BindableValue>(
            signatureUiModel.loadingState,
            adyenSwishPayUiModel.loadingState,
            pollOrderUiModel.loadingState
        ),
        0
    )

    val signatureErrorMediator = PaymentStepEnabled(
        this,
        arrayOf<BindableValue>(
            signatureUiModel.completionState,
            adyenSwishPayUiModel.canRetry,
            pollOrderUiModel.completionState
        ),
        1
    )

    val signatureValidMediator = AccessibilityTextFlow(
        this,
        arrayOf<BindableValue>(
            signatureUiModel.errorMessage,
            adyenSwishPayUiModel.errorMessage,
            pollOrderUiModel.errorMessage
        ),
        8
    )

    /** The Swish pay step runs in [scope] for [paymentMethod]; set before the signature arrives. */
    fun initAdyenPay(scope: CoroutineScope, paymentMethod: PaymentMethod2) {
        // Both fields are lateinit in the pay model, so any pay-step call made before this throws.
        adyenSwishPayUiModel.coroutineScope = scope
        adyenSwishPayUiModel.paymentMethod = paymentMethod
    }

    /**
     * Drops the stored hash once this model is destroyed, whatever state the payment reached.
     */
    override fun onCleared() {
        paymentHashLocalStore.clear()
    }

    fun onPaymentFailed(result: PaymentScanResult) {
        // Throws if result.target is not a CheckoutException.
        val exception = result.target as CheckoutException
        // A missing Swish app surfaces as an ActivityNotFoundException cause
        val messageResId =
            if (exception.cause is ActivityNotFoundException) R.string.payment_swish_app_not_installed_error_message
            else R.string.payment_unkown_error_message
        // The message goes into the pay model's own fields, which the arrays above already
        // observe, so it shows the same way as an error from handleResult.
        val message = adyenSwishPayUiModel.getStringFromResId.getStringResource(messageResId)
        adyenSwishPayUiModel.loadingState.set(false)
        adyenSwishPayUiModel.errorMessage.set(message)
        // Unlike the SwishPaymentError path, this failure never allows a retry, so the stored hash is
        // always cleared below.
        adyenSwishPayUiModel.canRetry.set(false)
        Logger.logException(RuntimeException(exception))
        // Reports with the payment method set in initAdyenPay, so that call must have happened
        // first.
        adyenSwishPayUiModel.trackFailedPayment.reportPaymentError(
            adyenSwishPayUiModel.paymentMethod,
            result.errorMessage()
        )
        adyenSwishPayUiModel.paymentHashLocalStore.clear()
    }
}
