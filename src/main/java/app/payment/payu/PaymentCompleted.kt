/*
 * Result posted when polling finds the order paid, with its identifiers.
 */
package app.payment.payu

class PaymentCompleted(
    val orderId: String,
    val downloadHash: String,
    val paymentMethod: String,
    val psp: String,
    val reservationId: String?,
) : InterconnectionTransfer()
