/*
 * Sends every signature flow value to PaymentStateCollector's type 0 branch.
 */
package app.payment.swish

internal suspend fun SwishPaymentViewModel.observePaymentState() {
    signatureUiModel.signatureFlow.collect(PaymentStateCollector(this, 0))
}
