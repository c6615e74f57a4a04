/*
 * SubmitResult case for an unexpected failure, carrying only a message string.
 */
package app.passenger3

data class SubmitUnexpectedError(val message: String) : SubmitResult() {
    override fun toString() = "UnexpectedError(message=$message)"
}
