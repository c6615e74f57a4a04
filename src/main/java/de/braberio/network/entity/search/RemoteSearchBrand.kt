/*
 * JSON model in which color_light, description and logo accept null, while the images list of
 * strings, name and type are non-null.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSearchBrand(
    @Json(name = "color_light") val colorLight: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "images") val images: List<String>,
    @Json(name = "logo") val logo: String?,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String
)
