/*
 * Holds the three step models and exposes a single loading flag, completion flag and message to
 * the layout, each read from whichever step status names. Every combined observable lists all
 * three step observables as dependencies. A change in any of them notifies bindings, and get()
 * then returns only the current step's value. The fragment advances status from GET_SIGNATURE
 * through PROCESS_PAYMENT to POLL_ORDER, and onCleared clears the stored payment hash.
 */
package app.adyen.zenlerio

import app.payment.adyen2.PaymentStep as ZenleRioStatus
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payment5.PaymentHandler
import payment5.PaymentPoller
import payment3.PaymentMethodFinder
import app.payment2.PaymentCallbacks

class ZenleRioPayViewModel(
    val signatureUiModel: PaymentHandler,
    val adyenZenleRioPayUiModel: ZenleRioPaymentPresenter,
    val pollOrderUiModel: PaymentPoller,
    val getPaymentMethod: PaymentMethodFinder,
    private val paymentHashLocalStore: PaymentCallbacks
) : ViewModel() {

    /**
     * Set by the fragment on first view creation, so the step wiring runs once per view model.
     */
    var initialized = false

    private val mutableNavigationEvent = MutableLiveData<ExtraSkipEvent>()
    val navigationEvent: MutableLiveData<ExtraSkipEvent>
        get() = mutableNavigationEvent

    /**
     * A plain var: changing it raises no notification. The combined values show the new step at
     * the next change of any dependency.
     */
    var status = ZenleRioStatus.GET_SIGNATURE

    // The combined indicators follow the step that is currently running.
    val signatureStatus = object : ObservableBoolean(
        signatureUiModel.loadingState,
        adyenZenleRioPayUiModel.isLoading,
        pollOrderUiModel.loadingState
    ) {
        // Example: with status POLL_ORDER, a change to the presenter's isLoading still notifies,
        // but get() returns the poller's loadingState.
        override fun get(): Boolean = when (status) {
            ZenleRioStatus.GET_SIGNATURE -> signatureUiModel.loadingState.get()
            ZenleRioStatus.PROCESS_PAYMENT -> adyenZenleRioPayUiModel.isLoading.get()
            ZenleRioStatus.POLL_ORDER -> pollOrderUiModel.loadingState.get()
        }
    }

    /**
     * Reports completion of the current step, for example the presenter's isFinished during
     * PROCESS_PAYMENT.
     */
    val pollStatus = object : ObservableBoolean(
        signatureUiModel.completionState,
        adyenZenleRioPayUiModel.isFinished,
        pollOrderUiModel.completionState
    ) {
        override fun get(): Boolean = when (status) {
            ZenleRioStatus.GET_SIGNATURE -> signatureUiModel.completionState.get()
            ZenleRioStatus.PROCESS_PAYMENT -> adyenZenleRioPayUiModel.isFinished.get()
            ZenleRioStatus.POLL_ORDER -> pollOrderUiModel.completionState.get()
        }
    }

    /**
     * Shows the current step's message. The presenter also puts a progress text here while it is
     * loading.
     */
    val paymentStatus = object : ObservableField<String?>(
        signatureUiModel.errorMessage,
        adyenZenleRioPayUiModel.errorMessage,
        pollOrderUiModel.errorMessage
    ) {
        override fun get(): String? = when (status) {
            ZenleRioStatus.GET_SIGNATURE -> signatureUiModel.errorMessage.get()
            ZenleRioStatus.PROCESS_PAYMENT -> adyenZenleRioPayUiModel.errorMessage.get()
            ZenleRioStatus.POLL_ORDER -> pollOrderUiModel.errorMessage.get()
        }
    }

    /**
     * Drops the payment hash kept in the local store once the view model is destroyed.
     */
    override fun onCleared() {
        paymentHashLocalStore.clear()
    }
}
