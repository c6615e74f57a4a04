/*
 * Failed Pix result holding the error description, a retry flag and an error code string.
 */
package network.result

import payment.pix.Pix

data class ErrorResult(
    val message: String,
    val isRetryable: Boolean,
    val errorDescription: String
) : Pix.Result()
