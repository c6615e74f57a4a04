package app.order.notifications

import app.carrier.CarrierStoreHolder
import app.orders.sync.OrderRepository

/**
 * UseCase to delete a trip and unsubscribe the order notifications if this was the last trip
 */
class DeleteOrderUseCase(
    private val localOrderStore: OrderRepository,
    private val deleteCarrier: CarrierStoreHolder,
    private val unsubscribeOrdersNotifications: CancelOrderNotifications
) {
    /**
     * Delete the trip (by deleting the carrier)
     * @param orderUid The Order uid from which the trip gets deleted
     * @param tripUid The Trip uid which should be deleted
     * @return true iff the trip was actually existing, false otherwise
     */
    suspend fun deleteOrder(orderUid: String, tripUid: String): Boolean {
        // The order must exist, its trips list must name the trip, and the repository must report
        // the trip; otherwise nothing is removed and false is returned.
        val order = localOrderStore.getOrderById(orderUid) ?: return false // make sure we have found an order
        order.trips.firstOrNull { trip -> trip.tripUid == tripUid } ?: return false // check if the trip exists in the order
        val containsTrip = localOrderStore.containsTrip(orderUid, tripUid)
        if (!containsTrip)
            return false

        localOrderStore.removeTrip(orderUid, tripUid)

        // The order was loaded before removeTrip, so its trips still include the deleted one;
        // all() holds only when that was the order's sole trip.
        if (order.trips.all { it.tripUid == tripUid }) { // Unsubscribe Notifications if we no longer track any trip of the order
            unsubscribeOrdersNotifications.unsubscribe(order)
        }

        return containsTrip
    }
}
