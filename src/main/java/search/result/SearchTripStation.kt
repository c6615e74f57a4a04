/*
 * Station data with uuid, name, address and Coordinates; only warning may be null.
 */
package search.result

import app.country.Coordinates

data class SearchTripStation(
    val stationUuid: String,
    val name: String,
    val fullAddress: String,
    val location: Coordinates,
    val warning: String?,
)
