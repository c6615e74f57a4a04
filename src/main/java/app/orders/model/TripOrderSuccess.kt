package app.orders.model

/**
 * This OrderRequest2 subclass wraps the resulting Order.
 */
data class TripOrderSuccess(val order: Order) : OrderRequest2()
