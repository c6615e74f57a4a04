/*
 * Data model for one station suggestion. It nests city, country, coordinates and an optional
 * airport, each mapped to the JSON key shown.
 */
package de.braberio.network.entity.station

import de.braberio.network.entity.caldalio.RemoteCoordinates

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only distance and airport may be null. The adapter rejects a null or absent value for every
 * other property.
 */
@JsonClass(generateAdapter = true)
data class RemoteAutoCompleteStation(
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "id") val id: String,
    @Json(name = "importance_order") val importanceOrder: Int,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "address") val address: String,
    @Json(name = "zipcode") val zipCode: String,
    @Json(name = "city") val city: RemoteAutoCompleteCity,
    @Json(name = "country") val country: RemoteAutoCompleteCountry,
    @Json(name = "location") val location: RemoteCoordinates,
    @Json(name = "airport") val airport: RemoteAirport?,
)
