/*
 * Describes one city returned by a geographic search, with its distance, location and identifiers.
 * Only subdivisionCode and timeZoneOffsetInSeconds may be null or absent; every other field is
 * required when parsed.
 */
package de.braberio.network.entity.geosearch

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.trip.stationdetails.RemoteLocation

@JsonClass(generateAdapter = true)
data class RemoteGeoSearchCity(
    @Json(name = "country_code") val countryCode: String,
    @Json(name = "subdivision_code") val subdivisionCode: String?,
    @Json(name = "distance") val distance: Double,
    @Json(name = "id") val id: String,
    @Json(name = "legacy_id") val legacyId: Long,
    @Json(name = "location") val location: RemoteLocation,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "timezone_offset_seconds") val timeZoneOffsetInSeconds: Int?,
)
