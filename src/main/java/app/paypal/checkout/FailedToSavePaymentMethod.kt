/*
 * A payment event carrying one message string, compared by value.
 */
package app.paypal.checkout

data class FailedToSavePaymentMethod(
    val message: String,
) : PaymentEvent()
