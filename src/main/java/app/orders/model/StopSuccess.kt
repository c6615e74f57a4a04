/*
 * An OrderSummary success variant that wraps the resulting OrderV3.
 */
package app.orders.model

data class StopSuccess(val order: OrderV3) : OrderSummary()
