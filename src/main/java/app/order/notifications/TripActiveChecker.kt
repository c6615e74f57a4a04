/*
 * Tells whether a trip is under way at the clock's current time.
 */
package app.order.notifications

import app.orders.model.OrderTrip
import datetime.toLocalDateTime
import org.threeten.bp.Clock
import org.threeten.bp.LocalDateTime

class TripActiveChecker(val clock: Clock) {
    fun isOrderTripActive(orderTrip: OrderTrip): Boolean {
        val now = LocalDateTime.now(clock)
        // Subtracting one second lets the exact departure instant count as active; the exact
        // arrival instant does not.
        val departure = orderTrip.departure.toLocalDateTime().minusSeconds(1)
        val arrival = orderTrip.arrival.toLocalDateTime()

        return now.isAfter(departure) && now.isBefore(arrival)
    }
}
