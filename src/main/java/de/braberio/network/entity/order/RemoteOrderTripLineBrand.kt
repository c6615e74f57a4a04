/*
 * Describes a line brand. id, name and type are required strings, while color, color_light and
 * color_dark may be absent or null.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOrderTripLineBrand(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "color") val color: String?,
    @Json(name = "color_light") val colorLight: String?,
    @Json(name = "color_dark") val colorDark: String?,
)
