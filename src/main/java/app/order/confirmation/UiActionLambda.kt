package app.order.confirmation

import app.tickets.OrdersSource
import app.tickets.TripsViewModel

/** A screen's reaction to a change it observes; kind picks it: 15 refreshes the ticket list's trips. */
class UiActionLambda(private val kind: Int, private val target: Any) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            15 -> (target as TripsViewModel).refreshTrips((value as OrdersSource.State).hasNewBookings)
        }
    }
}
