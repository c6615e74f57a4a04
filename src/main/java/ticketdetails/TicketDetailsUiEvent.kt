package ticketdetails

import app.station3.StationLocation

/** A one-off event of the ticket details screen, which UiEventHandler (case 0) shows. */
sealed class TicketDetailsUiEvent {
    /** The ticket was cancelled: the cancelled trip dialog offers rebooking. */
    object TicketCancelled : TicketDetailsUiEvent()

    /** The trip changed: the screen closes and tells its caller. */
    object OrderTripUpdated : TicketDetailsUiEvent()

    /** The ticket was updated. */
    object TicketUpdated : TicketDetailsUiEvent()

    /** The update check failed; its snackbar offers a retry. */
    object TicketUpdateError : TicketDetailsUiEvent()

    /** Opens the station's location for the order [orderReference]. */
    data class ShowStationLocation(val orderReference: String, val stationLocation: StationLocation?) :
        TicketDetailsUiEvent()
}
