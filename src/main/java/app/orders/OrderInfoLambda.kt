package app.orders

import app.order.notifications.OrderUpdated
import ticketdetails.Initialized
import ticketdetails.TicketDetailsEffect
import ticketdetails.Updated

/** Hands an order load of the ticket details screen to its view model once it holds a refreshed order and trip. */
class OrderInfoLambda(
    private val data: TicketDetailsEffect,
    private val viewModel: TicketDetailsViewModel,
) {
    operator fun invoke() {
        if (data is Initialized) return viewModel.loadOrder(data.order, data.orderTrip, data.carriers, false)
        val update = (data as? Updated)?.orderUpdateResult as? OrderUpdated ?: return
        viewModel.loadOrder(update.order, update.orderTrip, update.carriers, update.areSeatsUpdated)
    }
}
