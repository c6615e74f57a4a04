/*
 * Failure case of PayPalPaymentResult, holding a message, a retry flag and a description.
 */
package app.db

internal data class PayPalError(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String,
) : PayPalPaymentResult() {
    /**
     * Reports itself as Error(...) instead of the class name.
     */
    override fun toString(): String =
        "Error(message=$message, isRetryable=$isRetryable, errorDescription=$errorDescription)"
}
