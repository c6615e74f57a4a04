package app.paypal.checkout

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.payment.adyen2.PaymentStep

/**
 * A flag of the PayPal screen built on the flags of its three steps: kind 0 reads the loading flag
 * and any other kind the completion (retry) flag of the step the view model is in. It changes
 * whenever one of its sources does.
 */
class CheckoutViewModel(
    private val owner: PayPalViewModel2,
    sources: Array<Observable>,
    private val kind: Int,
) : ObservableBoolean(*sources) {

    override fun get(): Boolean = when (owner.paymentStep) {
        PaymentStep.GET_SIGNATURE ->
            if (kind == 0) owner.signatureUiModel.loadingState.get() else owner.signatureUiModel.completionState.get()
        PaymentStep.PROCESS_PAYMENT ->
            if (kind == 0) owner.isLoading.get() else owner.isSubmitEnabled.get()
        PaymentStep.POLL_ORDER ->
            if (kind == 0) owner.pollOrderUiModel.loadingState.get() else owner.pollOrderUiModel.completionState.get()
    }
}
