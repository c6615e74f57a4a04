/*
 * Wraps the order repository as a single injectable holder.
 */
package app.order.notifications

import app.orders.sync.OrderRepository

class OrderStoreHolder(
        val localOrderStore: OrderRepository
)
