/*
 * A trip details action that carries the seat map entity to show.
 */
package app.tripdetails2

import analytics3.SeatMapEntity

data class OpenSeatMap(val seatMapEntity: SeatMapEntity) : TripDetailsAction()
