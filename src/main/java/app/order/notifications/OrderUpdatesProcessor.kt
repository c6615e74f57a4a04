/*
 * For each synced entry that carries an order, it loads the stored trips by order uid and passes
 * them to OrderUpdateChecker.
 */
package app.order.notifications

import app.orders.model.SyncedOrder
import app.orders.sync.OrderRepository

class OrderUpdatesProcessor(
    private val localOrderStore: OrderRepository,
    val checkOrderUpdates: OrderUpdateChecker
) {

    suspend fun processOrders(ordersSync: ArrayList<SyncedOrder>) {
        // Entries without an order are dropped before any lookup.
        val orders = ordersSync.mapNotNull { it.order }

        orders.forEach {
            val localTrips = localOrderStore.getTrips(it.orderUid)
            checkOrderUpdates.markUpdatedTrips(localTrips, it)
        }
    }
}
