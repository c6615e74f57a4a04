package app.ticketdetails

import app.order.notifications.OrderUpdated
import ticketdetails.Updated

/** Hands an order load of the trip details screen to its view model once it holds a refreshed order and trip. */
class OrderLoadedLambda(
    private val data: Updated,
    private val viewModel: TripDetailsViewModel,
) {
    operator fun invoke() {
        val update = data.orderUpdateResult as? OrderUpdated ?: return
        viewModel.load(update.order, update.orderTrip, update.areSeatsUpdated)
    }
}
