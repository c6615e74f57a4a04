package app.orders.model

/**
 * This OrderResult subclass carries the error text with a numeric code.
 */
data class TripError(
    val error: String,
    val code: Int,
) : OrderResult()
