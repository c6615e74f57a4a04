package app.order.notifications

import app.orders.sync.OrderRepository

/**
 * Hands the local [OrderRepository] to the order tracking, which reads the stored orders' uids.
 */
class LocalOrderStoreProvider(
    val localOrderStore: OrderRepository
)
