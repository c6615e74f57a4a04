package app.ticketdetails

import app.order.notifications.OrderUpdated
import app.requests.ApiRequest

/** Hands an order load of the trip details screen to its view model once it holds a refreshed order and trip. */
class OrderLoadedLambda(
    private val data: ApiRequest<*>,
    private val viewModel: TripDetailsViewModel,
) {
    operator fun invoke() {
        val update = data.value as? OrderUpdated ?: return
        viewModel.load(update.order, update.orderTrip, update.areSeatsUpdated)
    }
}
