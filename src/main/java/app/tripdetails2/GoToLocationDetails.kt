/*
 * Pairs an order reference with a station location as one value.
 */
package app.tripdetails2

import app.station3.StationLocation

data class GoToLocationDetails(
    val orderReference: String,
    val stationLocation: StationLocation
)
