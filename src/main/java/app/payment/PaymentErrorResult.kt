/*
 * A failed PaymentResult that carries a message, a retry flag and an error description; toString
 * labels it Error instead of the class name.
 */
package app.payment

import outcome.PaymentResult

data class PaymentErrorResult(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String
) : PaymentResult() {

    override fun toString(): String =
        "Error(message=$message, isRetryable=$isRetryable, errorDescription=$errorDescription)"
}
