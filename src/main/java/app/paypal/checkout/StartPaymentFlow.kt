/*
 * A payment event carrying a client token that may be null.
 */
package app.paypal.checkout

data class StartPaymentFlow(
    val clientToken: String?,
) : PaymentEvent()
