/*
 * StationLocationEvent carrying one Location; data-class equality compares only that location.
 */
package app.station2

import app.location3.Location
import stationlocation.StationLocationEvent

data class GoToStationStreetView(val location: Location) : StationLocationEvent {
}
