/*
 * Feeds the signature state flow into PaymentStateCollector case 0, which handles PayPal
 * signatures for this view model.
 */
package app.paypal.checkout

internal class CollectPaymentEventsLambda(private val viewModel: PayPalViewModel2) : suspend () -> Unit {

    override suspend fun invoke() {
        viewModel.signatureUiModel.signatureState.collect(PaymentStateCollector(0, viewModel))
    }
}
