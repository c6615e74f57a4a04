package payment.pix

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.core2.DispatchHandler
import app.payment2.PaymentCallbacks
import payment5.PaymentHandler
import payment5.PaymentPoller
import payment3.PaymentMethodFinder

/**
 * The Pix pay screen's model: its three steps (the payment signature [signatureUiModel], the Adyen Pix
 * payment [adyenPixPayUiModel], the order polling [pollOrderUiModel]) and the state of the current one
 * that the layout shows. [status] moves from GET_SIGNATURE to PROCESS_PAYMENT to POLL_ORDER.
 */
class PixPaymentViewModel(
    val signatureUiModel: PaymentHandler,
    val adyenPixPayUiModel: AdyenPixPayViewModel,
    val pollOrderUiModel: PaymentPoller,
    val getPaymentMethod: PaymentMethodFinder,
    val paymentHashLocalStore: PaymentCallbacks,
) : ViewModel() {

    var status = PixStatus.GET_SIGNATURE

    /** The status or error text of the current step. */
    val visibilityCombiner = PixStepText(
        this,
        arrayOf(signatureUiModel.errorMessage, adyenPixPayUiModel.errorMessage, pollOrderUiModel.errorMessage)
    )

    /** Whether the current step failed and can be tried again (its retry button). */
    val pollCombiner = PixStepFlag(
        this,
        arrayOf(signatureUiModel.completionState, adyenPixPayUiModel.isActionInProgress, pollOrderUiModel.completionState),
        1
    )

    /** Whether the Pix action (its QR code, in the Adyen component view) is shown in place of the status. */
    val loadingState = ObservableBoolean(false)

    /** Whether the current step is loading. */
    val stateCombiner = PixStepFlag(
        this,
        arrayOf(signatureUiModel.loadingState, adyenPixPayUiModel.isLoading, pollOrderUiModel.loadingState),
        0
    )

    /** Moves to the step [next]; the layout rereads the current step's text and flags. */
    fun moveTo(next: PixStatus) {
        status = next
        visibilityCombiner.notifyChange()
        pollCombiner.notifyChange()
        stateCombiner.notifyChange()
    }

    /** Shows the payment error that [error] holds (an error of the Adyen Pix component). */
    fun showError(error: DispatchHandler) {
        loadingState.set(false)
        adyenPixPayUiModel.isLoading.set(false)
        adyenPixPayUiModel.errorMessage.set(error.errorMessage())
        adyenPixPayUiModel.isActionInProgress.set(false)
        adyenPixPayUiModel.paymentHashLocalStore.clear()
    }

    override fun onCleared() {
        // The payment hash of an unfinished payment is not kept once the screen is gone.
        paymentHashLocalStore.clear()
    }
}

/** The steps of a Pix payment. */
enum class PixStatus {
    GET_SIGNATURE,
    PROCESS_PAYMENT,
    POLL_ORDER,
}

/** A flag of the Pix screen's current step: kind 0 reads the step's loading flag, any other kind its retry flag. */
class PixStepFlag(
    private val owner: PixPaymentViewModel,
    dependencies: Array<Observable>,
    private val kind: Int,
) : ObservableBoolean(*dependencies) {

    override fun get(): Boolean = when (owner.status) {
        PixStatus.GET_SIGNATURE ->
            if (kind == 0) owner.signatureUiModel.loadingState.get() else owner.signatureUiModel.completionState.get()
        PixStatus.PROCESS_PAYMENT ->
            if (kind == 0) owner.adyenPixPayUiModel.isLoading.get() else owner.adyenPixPayUiModel.isActionInProgress.get()
        PixStatus.POLL_ORDER ->
            if (kind == 0) owner.pollOrderUiModel.loadingState.get() else owner.pollOrderUiModel.completionState.get()
    }
}

/** The status or error text of the Pix screen's current step. */
class PixStepText(
    private val owner: PixPaymentViewModel,
    dependencies: Array<Observable>,
) : ObservableField<String?>(*dependencies) {

    override fun get(): String? = when (owner.status) {
        PixStatus.GET_SIGNATURE -> owner.signatureUiModel.errorMessage.get()
        PixStatus.PROCESS_PAYMENT -> owner.adyenPixPayUiModel.errorMessage.get()
        PixStatus.POLL_ORDER -> owner.pollOrderUiModel.errorMessage.get()
    }
}
