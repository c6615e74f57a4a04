package app.ticketdetails

import analytics3.SeatMapEntity

/** Builds the general info tab's view model for the order [create] is given; the wiring provides it. */
fun interface TripDetailsViewModelAssistedFactory {
    fun create(orderId: String, openSeatMap: (SeatMapEntity) -> Unit): TripDetailsViewModel
}
