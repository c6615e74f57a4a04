/*
 * Describes one city as read from JSON: six required fields, including a numeric id and a nested
 * location, plus a subdivision code that may be null or absent.
 */
package de.braberio.network.entity.caldalio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCity(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "location")
    val coordinates: RemoteCoordinates,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "country")
    val countryCode: String,
    @Json(name = "subdivision")
    val subdivisionCode: String?,
)
