package geofence

import app.orders.sync.OrderRepository

/** Tells whether a trip's departure reminder is still due: its order is stored and still holds the trip. */
class GeofenceChecker(private val orderRepository: OrderRepository) {
    suspend fun check(orderUid: String, tripUid: String): Boolean = orderRepository.shouldNotify(tripUid, orderUid)
}
