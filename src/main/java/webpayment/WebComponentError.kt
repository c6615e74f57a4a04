/*
 * A failed web component request: its message, retry flag and details.
 */
package webpayment

import result.WebComponentResponse

data class WebComponentError(
    val message: String,
    val retryable: Boolean,
    val errorDetails: String
) : WebComponentResponse()
