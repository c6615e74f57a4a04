package ride

import app.country.Coordinates

/** The station of a ride's stop. */
data class StationInfo(val uuid: String, val name: String, val coords: Coordinates)
