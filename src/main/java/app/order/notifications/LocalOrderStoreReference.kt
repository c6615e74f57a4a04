package app.order.notifications

import app.orders.sync.OrderRepository

/**
 * Hands the local [OrderRepository] to the deep link and tracking code that asks whether a trip
 * is stored on the device.
 */
class LocalOrderStoreReference(
    val localOrderStore: OrderRepository
)
