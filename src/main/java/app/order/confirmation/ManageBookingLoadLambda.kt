package app.order.confirmation

import app.orders.model.Order
import app.requests.ApiRequest

/** Hands an order load of the manage-booking screen to its view model once it holds an order. */
class ManageBookingLoadLambda(
	private val data: ApiRequest<*>,
	private val viewModel: ManageBookingViewModel,
) {
	operator fun invoke() {
		val order = data.value as? Order ?: return
		viewModel.onOrderUpdated(order)
	}
}
