package app.payment.adyen2

import androidx.lifecycle.MediatorLiveData as P_2
import androidx.lifecycle.ViewModel
import app.core2.DispatchHandler
import app.event.ConsumableEvent
import payment5.OrderSuccess
import app.factory.AccessibilityTextFlow
import app.payment2.PaymentCallbacks
import payment3.PaymentMethodFinder
import payment5.PaymentHandler
import payment5.PaymentPoller

/**
 * @property signatureUiModel   the viewModel for getting the signature
 *
 * @property adyenWebComponentPayUiModel   the viewModel for taking the adyen action
 *
 * @property pollOrderUiModel   the viewModel for polling the payment result
 *
 * @property signatureStep current step in the payment flow process
 */
class AdyenPaymentViewModel(
    val signatureUiModel: PaymentHandler,
    val adyenWebComponentPayUiModel: AdyenWebComponentPayment,
    val pollOrderUiModel: PaymentPoller,
    val getPaymentMethod: PaymentMethodFinder,
    private val paymentHashLocalStore: PaymentCallbacks
) : ViewModel() {

    /**
     * The polling step's order success and the pay step's redirect action, as the screen observes
     * them (each fed through a PaymentActionHandler).
     */
    val loadingState = P_2<ConsumableEvent<OrderSuccess>>()
    val paymentHashLiveData = P_2<ConsumableEvent<RedirectActionData>>()

    /**
     * Each view model begins the flow at the signature step.
     */
    var signatureStep = PaymentStep.GET_SIGNATURE

    /**
     * Combines the loading states of the ui models.
     */
    val signatureState: PaymentStepGuard = PaymentStepGuard(
        this,
        arrayOf(
            signatureUiModel.loadingState,
            adyenWebComponentPayUiModel.isLoading,
            pollOrderUiModel.loadingState
        ),
        0
    )

    /**
     * Combines the completion states of the ui models.
     */
    val pollState: PaymentStepGuard = PaymentStepGuard(
        this,
        arrayOf(
            signatureUiModel.completionState,
            adyenWebComponentPayUiModel.isRetryable,
            pollOrderUiModel.completionState
        ),
        1
    )

    /**
     * Combines the error messages of the ui models.
     */
    val combinedState: AccessibilityTextFlow = AccessibilityTextFlow(
        this,
        arrayOf(
            signatureUiModel.errorMessage,
            adyenWebComponentPayUiModel.errorMessage,
            pollOrderUiModel.errorMessage
        ),
        9
    )

    /**
     * When this view model is destroyed, the shared payment hash store is cleared, so the stored
     * hash does not outlive the screen.
     */
    override fun onCleared() {
        super.onCleared()
        // The same store is also cleared on non-retryable failures inside
        // AdyenWebComponentPayment.
        paymentHashLocalStore.clear()
    }

    /**
     * Sets the UI to show an error message for a failed payment.
     */
    fun onPaymentFailed(payError: DispatchHandler) =
        adyenWebComponentPayUiModel.onPayFailed(payError)
}
