/*
 * Finishes checkout when the order succeeds. A web flow schedules order tracking with the web
 * token. A native flow hands the order id, payment method and PSP to OrderSuccessHandler.
 */
package app.orderflow

/**
 * It handles success of the checkout flow depending on where we are coming from
 */
suspend fun ConfirmationViewModel.checkoutFlowCoroutine(
    isWebFlow: Boolean,
    orderId: String,
    webToken: String,
    ticketPaymentMethod: String?,
    ticketPsp: String?
) {
    if (isWebFlow) {
        handleWebOrderSuccess.scheduleTrackOrder(orderId, webToken)
    } else {
        // In the native flow, requireNotNull throws IllegalArgumentException with the given
        // message if either ticket value is null, before any success handling runs. The web flow
        // never reads these values.
        val ticketPaymentMethod =
            requireNotNull(ticketPaymentMethod) {
                "Native checkout flow always has ticketPaymentMethod"
            }
        val ticketPsp =
            requireNotNull(ticketPsp) {
                "Native checkout flow always has ticketPsp"
            }
        handleOrderSuccess.handleOrderSuccess(
            orderId = orderId,
            paymentMethod = ticketPaymentMethod,
            psp = ticketPsp
        )
    }
}
