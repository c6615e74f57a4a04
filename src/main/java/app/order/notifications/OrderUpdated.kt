/*
 * Holds a refreshed order, its matching trip, that trip's carriers and whether its seat relations
 * changed, and prints all four fields.
 */
package app.order.notifications

import app.orders.model.Order
import app.orders.model.OrderTrip
import search.result.Carrier

data class OrderUpdated(
        val order: Order,
        val orderTrip: OrderTrip,
        val carriers: List<Carrier>,
        val areSeatsUpdated: Boolean
) : ParcelMeasure() {
    override fun toString(): String =
            "Updated(order=$order, orderTrip=$orderTrip, carriers=$carriers, areSeatsUpdated=$areSeatsUpdated)"
}
