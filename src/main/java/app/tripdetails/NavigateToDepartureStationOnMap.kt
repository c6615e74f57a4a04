package app.tripdetails

import app.location3.Location2

/**
 * Carries the departure station location for the map screen.
 */
data class NavigateToDepartureStationOnMap(val location: Location2) : BaseDependencies()
