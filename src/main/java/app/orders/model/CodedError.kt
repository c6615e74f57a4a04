package app.orders.model

/**
 * This OrdersResult subclass pairs the error text with a numeric code.
 */
data class CodedError(
    val error: String,
    val code: Int,
) : OrdersResult()
