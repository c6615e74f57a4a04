package app.order.confirmation

import app.order.notifications.OrderUpdated
import ticketdetails.Initialized
import ticketdetails.TicketDetailsEffect
import ticketdetails.Updated

/** Hands an order update of the ticket details screen to the manage-booking view model once it holds a refreshed order. */
class ManageBookingLoadLambda(
	private val data: TicketDetailsEffect,
	private val viewModel: ManageBookingViewModel,
) {
	operator fun invoke() {
		val order = (data as? Initialized)?.order ?: ((data as? Updated)?.orderUpdateResult as? OrderUpdated)?.order ?: return
		viewModel.onOrderUpdated(order)
	}
}
