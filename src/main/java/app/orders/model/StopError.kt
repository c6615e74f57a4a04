/*
 * An OrderSummary failure variant that pairs the error text with a numeric code.
 */
package app.orders.model

data class StopError(val error: String, val code: Int) : OrderSummary()
