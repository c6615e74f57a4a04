package de.braberio.network.entity.caldalio

import uc.Json
import uc.JsonClass

/**
 * Both corners are required and use snake_case JSON keys.
 */
@JsonClass(generateAdapter = true)
internal data class GeoBoundingBox(
    @Json(name = "top_left")
    val topLeft: RemoteCoordinates,
    @Json(name = "bottom_right")
    val bottomRight: RemoteCoordinates,
)
