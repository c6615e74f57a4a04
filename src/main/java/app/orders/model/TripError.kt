package app.orders.model

/**
 * This OrderRequest2 subclass carries the error text with a numeric code.
 */
data class TripError(
    val error: String,
    val code: Int,
) : OrderRequest2()
