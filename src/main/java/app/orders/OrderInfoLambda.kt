package app.orders

import app.order.notifications.OrderUpdated
import app.requests.ApiRequest

/** Hands an order load of the ticket details screen to its view model once it holds a refreshed order and trip. */
class OrderInfoLambda(
    private val data: ApiRequest<*>,
    private val viewModel: TicketDetailsViewModel,
) {
    operator fun invoke() {
        val update = data.value as? OrderUpdated ?: return
        viewModel.loadOrder(update.order, update.orderTrip, update.carriers, update.areSeatsUpdated)
    }
}
