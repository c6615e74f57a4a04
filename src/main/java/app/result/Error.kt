/*
 * A Result failure variant that pairs the response code with an ErrorDescriptor.
 */
package app.result

data class Error(
    val responseCode: Int,
    val error: ErrorDescriptor,
) : Result()
