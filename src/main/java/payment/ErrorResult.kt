/*
 * Failed Outcome holding a message, retry and input-error flags, and a description.
 */
package payment

import result.Outcome

data class Error(
    val message: String,
    val isRetryable: Boolean,
    val isDataInputError: Boolean,
    val errorDescription: String) : Outcome()
