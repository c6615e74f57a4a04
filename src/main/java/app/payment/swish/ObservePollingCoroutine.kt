/*
 * Sends every Adyen action result to PaymentStateCollector's type 1 branch.
 */
package app.payment.swish

internal suspend fun SwishPaymentViewModel.observePolling() {
    adyenSwishPayUiModel.actionResult.collect(PaymentStateCollector(this, 1))
}
