/*
 * A Swish payment request that failed: its message, whether it can be retried and its error
 * description.
 */
package payment2

data class SwishPaymentError(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String
) : SwishPaymentResult()
