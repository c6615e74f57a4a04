/*
 * A station in a search trip: uuid, name, full address and location are required, warning alone
 * may be null, and JSON full_address maps to fullAddress.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.RemoteCoordinates

@JsonClass(generateAdapter = true)
data class RemoteSearchTripStation(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "full_address") val fullAddress: String,
    @Json(name = "location") val location: RemoteCoordinates,
    @Json(name = "warning") val warning: String?
)
