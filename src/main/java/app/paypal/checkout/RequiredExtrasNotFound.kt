/*
 * A payment event holding a single message, with value-based equality.
 */
package app.paypal.checkout

data class RequiredExtrasNotFound(
    val message: String,
) : PaymentEvent()
