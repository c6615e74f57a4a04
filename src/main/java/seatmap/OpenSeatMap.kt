package seatmap

import analytics3.SeatMapEntity

/**
 * Opens the seat map of a booked trip's leg: the ticket details' general info page hands its own
 * (TicketDetailsGeneralInfoFragment.openSeatMap, the screen navigator's seat map) to its view model.
 */
fun interface OpenSeatMap {
    operator fun invoke(seatMap: SeatMapEntity)
}
