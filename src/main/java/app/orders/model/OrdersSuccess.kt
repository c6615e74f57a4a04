package app.orders.model

/**
 * Holds the result of each order fetch (TripOrderSuccess or TripError), and the list may be empty.
 */
data class OrdersSuccess(val getOrderResults: List<OrderResult>) : OrdersResult()
