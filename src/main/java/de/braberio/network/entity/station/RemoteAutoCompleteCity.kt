/*
 * Data model for a city in an autocomplete result. Every property, including the numeric
 * legacy_id, is required.
 */
package de.braberio.network.entity.station

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAutoCompleteCity(
    @Json(name = "id") val id: String,
    @Json(name = "legacy_id") val legacyId: Long,
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String
)
