package app.orders.model

import app.util.SdkUtils

/**
 * This SdkUtils subclass pairs the error text with a numeric code.
 */
data class CodedError(
    val error: String,
    val code: Int,
) : SdkUtils()
