/*
 * Collects the order updates flow into a PaymentStateCollector, suspending until the flow
 * completes.
 */
package app.order.confirmation

import app.paypal.checkout.PaymentStateCollector

class ViewModelCollector(
	private val viewModel: ManageBookingViewModel,
) {
	suspend operator fun invoke() {
		viewModel.orderTripInfoStore.updateEventsFlow.collect(
			PaymentStateCollector(7, viewModel)
		)
	}
}
