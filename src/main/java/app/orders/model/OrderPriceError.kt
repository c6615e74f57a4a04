/*
 * A failed price adjustment: the error's description and response code.
 */
package app.orders.model

data class OrderPriceError(val error: String, val code: Int) : OrderPriceResult()
