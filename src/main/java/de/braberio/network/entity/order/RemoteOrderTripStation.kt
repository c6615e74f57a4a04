/*
 * Describes a station as carried in order-trip JSON. @JsonClass(generateAdapter = true) has Moshi
 * serialize it through RemoteOrderTripStationJsonAdapter. id, name, fullAddress and coordinates
 * are non-null, while uid, warnings and country may be null.
 */
package de.braberio.network.entity.order

import de.braberio.network.entity.RemoteCoordinates
import de.braberio.network.entity.RemoteStationCountry

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteOrderTripStation(
    @Json(name = "id")
    val id: Long,
    @Json(name = "uuid")
    val uid: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "full_address")
    val fullAddress: String,
    @Json(name = "coordinates")
    val coordinates: RemoteCoordinates,
    @Json(name = "warnings")
    val warnings: String?,
    @Json(name = "country")
    val country: RemoteStationCountry?
)
