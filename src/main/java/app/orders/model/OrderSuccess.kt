/*
 * A SyncState success variant that wraps the resulting Order.
 */
package app.orders.model

data class OrderSuccess(val order: Order) : SyncState()
