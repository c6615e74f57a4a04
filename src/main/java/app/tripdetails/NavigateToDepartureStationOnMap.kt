/*
 * Immutable BaseDependencies value carrying a single Location.
 */
package app.tripdetails

import app.location3.Location

data class NavigateToDepartureStationOnMap(val location: Location) : BaseDependencies()
