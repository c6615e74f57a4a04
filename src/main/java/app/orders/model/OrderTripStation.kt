package app.orders.model

import app.country.Coordinates
import app.country.Country

/**
 * uid, warnings and country may be null, while id, name, address and coordinates are always set.
 */
data class OrderTripStation(
    val id: Long,
    val uid: String?,
    val name: String,
    val fullAddress: String,
    val coordinates: Coordinates,
    val warnings: String?,
    val country: Country?,
)
