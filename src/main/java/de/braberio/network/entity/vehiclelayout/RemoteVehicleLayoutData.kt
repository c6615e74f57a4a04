/*
 * Models one entry of a layout's data map: a required type string plus six optional strings for
 * index, id, category and three image URLs, each null when absent.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteVehicleLayoutData(
    @Json(name = "type")
    val type: String,
    @Json(name = "index")
    val index: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "category")
    val category: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "selected_image_url")
    val selectedImageUrl: String?,
    @Json(name = "taken_image_url")
    val takenImageUrl: String?
)
