/*
 * Carries a completed order's data as an InterconnectionTransfer event.
 */
package payment7

data class OpenOrderSuccess(
        val orderId: String,
        val downloadHash: String,
        val paymentMethod: String,
        val psp: String,
        val email: String
) : InterconnectionTransfer()
