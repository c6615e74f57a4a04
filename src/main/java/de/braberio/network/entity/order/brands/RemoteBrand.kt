/*
 * Holds one brand as mapped to and from JSON. The name and uuid properties are required, every
 * other property may be null, and the JSON key "logo" fills the logos property.
 */
package de.braberio.network.entity.order.brands

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteBrand(
    @Json(name = "name")
    val name: String,
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "status")
    val status: Boolean?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "colorLight")
    val colorLight: String?,
    @Json(name = "logo")
    val logos: List<RemoteBrandLogoAndImages>?,
    @Json(name = "images")
    val images: List<RemoteBrandLogoAndImages>?
)
