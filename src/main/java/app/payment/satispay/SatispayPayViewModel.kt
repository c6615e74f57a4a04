/*
 * Holds the signature, Satispay payment and order polling UI models and exposes combined state for
 * data binding. The loading and error flags are true when any model reports true. The error
 * message is the first non-null one, checked in the order signature, payment, poll. The fragment
 * fills signatureLiveData and paymentLiveData, and pollState records the current step. showError
 * forces the payment model into its error state, tracks the failure and clears the payment model's
 * stored hash.
 */
package app.payment.satispay

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent
import app.mapping.PaymentConfigAdapter
import app.payment.adyen2.PaymentStep as InterconnectionTransfer
import app.payment2.PaymentCallbacks
import payment5.OrderSuccess
import payment5.PaymentHandler
import payment5.PaymentPoller
import app.resource.ids.StringResources
import payment3.PaymentMethodFinder

/**
 * ViewModel combining the signature, Satispay payment and order polling UI models.
 */
@Suppress("LongParameterList")
class SatispayPayViewModel(
    val signatureUiModel: PaymentHandler,
    val satispayPayUiModel : SatispayPaymentState,
    val pollOrderUiModel: PaymentPoller,
    val getPaymentMethod: PaymentMethodFinder,
    val paymentHashLocalStore: PaymentCallbacks,
    val getPaymentDataFromDeeplink: PaymentConfigAdapter,
) : ViewModel() {
    /**
     * A MediatorLiveData, so the fragment can attach the poll model's success source to it.
     */
    val signatureLiveData = MediatorLiveData<OrderSuccess>()
    val paymentLiveData = MediatorLiveData<ConsumableEvent<RedirectAction>>()
    /**
     * Starts at GET_SIGNATURE, and handleIntent switches it to POLL_ORDER once a payment hash
     * arrives.
     */
    var pollState = InterconnectionTransfer.GET_SIGNATURE
    /**
     * Loading state derived from the loading states of the three UI models.
     */
    val signatureFlows = object : ObservableBoolean(
        signatureUiModel.loadingState,
        satispayPayUiModel.isLoading,
        pollOrderUiModel.loadingState,
    ) {
        // The fields passed to the constructor are dependencies, so a change in any of them
        // notifies bindings. get recomputes on every read. For example, the values false, true,
        // false give true.
        override fun get(): Boolean =
            signatureUiModel.loadingState.get() == true ||
                satispayPayUiModel.isLoading.get() == true ||
                pollOrderUiModel.loadingState.get() == true
    }
    /**
     * Error visibility derived from the three UI models.
     */
    val pollFlows = object : ObservableBoolean(
        signatureUiModel.completionState,
        satispayPayUiModel.isErrorVisible,
        pollOrderUiModel.completionState,
    ) {
        // Same pattern as the loading flag. The error view shows as soon as any one model reports
        // an error.
        override fun get(): Boolean =
            signatureUiModel.completionState.get() == true ||
                satispayPayUiModel.isErrorVisible.get() == true ||
                pollOrderUiModel.completionState.get() == true
    }
    /**
     * Error message derived from the error messages of the three UI models.
     */
    val statusFlows = object : ObservableField<String>(
        signatureUiModel.errorMessage,
        satispayPayUiModel.errorMessage,
        pollOrderUiModel.errorMessage,
    ) {
        // The elvis chain picks the first non-null message. With signature null, payment "X" and
        // poll "Y", the result is "X".
        override fun get(): String? =
            signatureUiModel.errorMessage.get()
                ?: satispayPayUiModel.errorMessage.get()
                ?: pollOrderUiModel.errorMessage.get()
    }

    override fun onCleared() {
        // Runs only when the owner is finally destroyed, not on configuration changes, so the
        // stored payment hash survives a rotation.
        paymentHashLocalStore.clear()
    }

    fun showError() {
        val errorMessage = satispayPayUiModel.getStringFromResId(StringResources.payment_unkown_error_message)

        // Clearing loading lets the combined loading flag fall to false, unless the signature or
        // poll model is still loading.
        satispayPayUiModel.isLoading.set(false)
        satispayPayUiModel.errorMessage.set(errorMessage)
        satispayPayUiModel.isErrorVisible.set(true)

        // The failure is tracked with the payment method and the same message shown to the user.
        satispayPayUiModel.paymentMethod.let { method ->
            satispayPayUiModel.trackFailedPayment.track(paymentType = method, errorMessage = errorMessage)
        }

        satispayPayUiModel.paymentHashLocalStore.clear()
    }
}
