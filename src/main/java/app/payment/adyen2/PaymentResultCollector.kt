package app.payment.adyen2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the web component payment's result for its screen model ([kind] 1, pollOrderCoroutine): an
 * authorised payment moves the screen to the order polling step, which polls the order of its payment
 * hash. A null result (no payment authorised yet) changes nothing.
 */
internal class PaymentResultCollector(
    private val viewModel: AdyenPaymentViewModel,
    private val kind: Int,
) : FlowCollector<AuthorizationSuccess?> {

    override suspend fun emit(value: AuthorizationSuccess?) {
        if (value != null) {
            viewModel.signatureStep = PaymentStep.POLL_ORDER
            viewModel.pollOrderUiModel.paymentHash = value.paymentHash
            viewModel.pollOrderUiModel.startPolling()
        }
    }
}
