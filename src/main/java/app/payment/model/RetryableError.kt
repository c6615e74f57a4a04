/*
 * Failed payment result with a message, a retry flag and an error description, printed as
 * Error(...).
 */
package app.payment.model

import app.payment.result.PaymentResult

data class RetryableError(
        val message: String,
        val isRetryable: Boolean,
        val errorDescription: String
): PaymentResult() {
    override fun toString() =
        "Error(message=$message, isRetryable=$isRetryable, errorDescription=$errorDescription)"
}
