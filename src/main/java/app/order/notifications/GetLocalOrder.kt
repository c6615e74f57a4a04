package app.order.notifications

import app.orders.model.Order
import app.orders.model.OrderTrip
import app.orders.sync.OrderRepository

/** Reads an order from the local order store by its uid; null when it is not stored. */
class GetLocalOrder(val orderRepository: OrderRepository) {
    suspend fun load(orderUid: String): Order? = orderRepository.getOrderById(orderUid)
}

/** Reads one trip of a stored order; null when the order or the trip is not stored. */
class GetLocalOrderTrip(val orderRepository: OrderRepository) {
    suspend fun load(orderUid: String, tripUid: String): OrderTrip? = orderRepository.getTrip(orderUid, tripUid)
}
