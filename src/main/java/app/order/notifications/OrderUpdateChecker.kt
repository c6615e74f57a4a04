/*
 * Records in the updated-tickets store, by order number and trip uid, every old trip whose seat
 * relations differ from those of the trip with the same uid in a new order.
 */
package app.order.notifications

import app.orders.model.Order
import app.orders.model.OrderTrip

class OrderUpdateChecker(private val ticketUpdated: UpdatedTicketsStore) {
    fun markUpdatedTrips(oldTrips: List<OrderTrip>, newOrder: Order){
        if (oldTrips.isEmpty()){
            //Nothing to compare
            return
        }

        oldTrips.forEach { trip ->
            val newTrip = newOrder.trips.firstOrNull { it.tripUid == trip.tripUid } ?: return@forEach
            // Sorting both lists by stationFrom and then stationTo means that only differing
            // relations count, not a different order.
            val newTicketRelations = newTrip.seatsRelations.sortedWith(compareBy({ it.stationFrom }, { it.stationTo }))
            val oldTicketRelations = trip.seatsRelations.sortedWith(compareBy({ it.stationFrom }, { it.stationTo }))
            if (newTicketRelations != oldTicketRelations){
                ticketUpdated.addUpdateTicket(newOrder.orderNumber, newTrip.tripUid)
            }
        }
    }
}
