/*
 * Station details with ids, name, slug, address, location and an optional warning, compared by
 * value.
 */
package app.trip.model

import app.location3.Location

data class TripStationDetails(
        val id: String,
        val legacyId: Long,
        val name: String,
        val slug: String,
        val address: String,
        val warning: String?,
        val location: Location
)
