package app.orders.model

/**
 * Holds one SyncedOrder per result, and the list may be empty.
 */
data class OrdersSuccess(val getOrderResults: List<SyncedOrder>) : OrdersResult()
