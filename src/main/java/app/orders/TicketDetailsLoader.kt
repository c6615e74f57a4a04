/*
 * Collects the store's order-update events into an update collector and never returns normally.
 */
package app.orders

import app.paypal.checkout.PaymentStateCollector as OrderUpdateCollector

class TicketDetailsLoader(
    private val viewModel: TicketDetailsViewModel
) {
    suspend fun load(): Nothing {
        viewModel.orderTripInfoStore.updateEventsFlow.collect(OrderUpdateCollector(8, viewModel))
    }
}
