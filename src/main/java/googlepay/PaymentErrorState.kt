/*
 * The result of a failed Google Pay request, holding a message, a retry flag and an error
 * description; it prints as Error.
 */
package googlepay

data class PaymentErrorState(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String,
) : GooglePayResult() {

    override fun toString(): String =
        "Error(message=$message, isRetryable=$isRetryable, errorDescription=$errorDescription)"
}
