/*
 * Declares the JSON shape of a stored city, mapping Kotlin property names to the snake_case and
 * short keys used in the stored form; nested coordinates come through their own type.
 */
package de.braberio.storage.entity.caldalio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.storage.entity.LocalCoordinates

/**
 * Only subdivisionCode and timeZoneOffsetInSeconds may be null or absent, and every other property
 * must be present and non-null for decoding to succeed.
 */
@JsonClass(generateAdapter = true)
data class LocalCity(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "coordinates")
    val coordinates: LocalCoordinates,
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "country")
    val countryCode: String,
    @Json(name = "subdivision")
    val subdivisionCode: String?,
    @Json(name = "timezone_offset_seconds")
    val timeZoneOffsetInSeconds: Int?
)
