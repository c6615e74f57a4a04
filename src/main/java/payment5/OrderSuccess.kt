/*
 * Details of a paid order, which the poller builds when the order status is PAID.
 */
package payment5

data class OrderSuccess(
    val orderId: String,
    val downloadHash: String,
    val paymentMethod: String,
    val psp: String,
    val email: String?
)
