package app.payment.adyen2

/**
 * Collects the results of the web component payment.
 */
internal suspend fun AdyenPaymentViewModel.pollOrderCoroutine() {
    // This suspends as long as collection runs, because collecting a StateFlow never completes.
    adyenWebComponentPayUiModel.paymentResult.collect(PaymentResultCollector(this, 1))
}
