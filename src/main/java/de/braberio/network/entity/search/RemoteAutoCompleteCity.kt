/*
 * Holds one city suggestion from an autocomplete search, with its location typed as the caldalio
 * RemoteCoordinates.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import de.braberio.network.entity.caldalio.RemoteCoordinates

/**
 * subdivisionCode is the only nullable property, so only its key may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class RemoteAutoCompleteCity(
    @Json(name = "id")
    val id: String,
    @Json(name = "legacy_id")
    val legacyId: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "country_code")
    val countryCode: String,
    @Json(name = "subdivision_code")
    val subdivisionCode: String?,
    @Json(name = "location")
    val location: RemoteCoordinates,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "timezone_offset_seconds")
    val timeZoneOffsetInSeconds: Int,
    @Json(name = "score")
    val score: Float,
)
