package app.orders.model

/**
 * This OrderResult subclass wraps the resulting Order.
 */
data class TripOrderSuccess(val order: Order) : OrderResult()
