/*
 * An effect that opens the station location screen for an order, with a possibly null location.
 */
package ticketdetails

import app.station3.StationLocation

data class GoToLocationDetails(val orderReference: String, val stationLocation: StationLocation?) :
  TicketDetailsEffect()
