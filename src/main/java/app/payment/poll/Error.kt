/*
 * Failed poll outcome: a message, a retry flag and an error description.
 */
package app.payment.poll

import app.delegate.PollOrderResult

data class PollOrderError(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String
) : PollOrderResult()
