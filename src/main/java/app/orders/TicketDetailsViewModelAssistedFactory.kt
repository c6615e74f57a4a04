package app.orders

/** Builds the ticket details overview's view model for an order; the wiring provides it. */
fun interface TicketDetailsViewModelAssistedFactory {
    fun create(orderId: String): TicketDetailsViewModel
}
