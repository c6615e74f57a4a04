/*
 * Pairs a transport type with coordinates for tracking results.
 */
package app.tracking.model

import app.country.Coordinates

data class ElnoViaInfo(
    val vehicleType: TransportType,
    val coordinates: Coordinates
)
