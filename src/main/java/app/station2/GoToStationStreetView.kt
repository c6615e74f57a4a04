package app.station2

import app.location3.Location2

/**
 * As a data class, two instances with an equal location compare equal.
 */
data class GoToStationStreetView(val location: Location2) : BitStringCodec {
}
