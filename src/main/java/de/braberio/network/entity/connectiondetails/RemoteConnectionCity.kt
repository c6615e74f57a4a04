package de.braberio.network.entity.connectiondetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * City node of a connection details response
 */
@JsonClass(generateAdapter = true)
data class RemoteConnectionCity(
    @Json(name = "name")
    val name: String,
    @Json(name = "id")
    val id: String,
    @Json(name = "legacy_id")
    val legacyId: Long,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "subdivision_code")
    val subdivisionCode: String?,
    @Json(name = "timezone_offset_seconds")
    val timeZoneOffsetInSeconds: Int?,
    @Json(name = "stations")
    val stations: List<RemoteConnectionStation>
)
