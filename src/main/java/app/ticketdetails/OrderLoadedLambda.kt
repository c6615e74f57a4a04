package app.ticketdetails

import app.order.notifications.OrderUpdated
import ticketdetails.Initialized
import ticketdetails.TicketDetailsEffect
import ticketdetails.Updated

/** Hands an order load of the trip details screen to its view model once it holds a refreshed order and trip. */
class OrderLoadedLambda(
    private val data: TicketDetailsEffect,
    private val viewModel: TripDetailsViewModel,
) {
    operator fun invoke() {
        if (data is Initialized) return viewModel.load(data.order, data.orderTrip, false)
        val update = (data as? Updated)?.orderUpdateResult as? OrderUpdated ?: return
        viewModel.load(update.order, update.orderTrip, update.areSeatsUpdated)
    }
}
