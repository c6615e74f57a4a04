package app.order.notifications

import app.orders.sync.OrderRepository

/**
 * Helper wrapper around the [OrderRepository]
 */
class LocalOrderStoreHolder(
    val localOrderStore: OrderRepository
) {
}
