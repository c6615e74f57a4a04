/*
 * Holds the name and the already formatted distance text for one nearby-station row.
 */
package app.location4

internal data class NearbyStation(
    val name: String,
    val distance: String,
)
