package orderscache

import app.orders.model.Order
import app.orders.sync.OrderRepository

/** The orders kept in the local order store, as the home screen's surveys and the ticket list read them. */
class GetCachedOrders(val repository: OrderRepository) {
    suspend operator fun invoke(): List<Order> = repository.getAllOrders()
}
