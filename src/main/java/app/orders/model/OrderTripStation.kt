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
) {
    companion object {
        /** The station a leg leaves from at a transfer, carrying the transfer's message as its warning when there is one. */
        fun mapDepartureStation(station: OrderTripStation, message: String?): OrderTripStation =
            if (message == null) station else station.copy(warnings = message)
    }
}
