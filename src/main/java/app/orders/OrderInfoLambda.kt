package app.orders

import app.order.notifications.OrderUpdated
import ticketdetails.Updated

/** Hands an order load of the ticket details screen to its view model once it holds a refreshed order and trip. */
class OrderInfoLambda(
    private val data: Updated,
    private val viewModel: TicketDetailsViewModel,
) {
    operator fun invoke() {
        val update = data.orderUpdateResult as? OrderUpdated ?: return
        viewModel.loadOrder(update.order, update.orderTrip, update.carriers, update.areSeatsUpdated)
    }
}
