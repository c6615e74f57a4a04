package de.braberio.network.entity.order

import uc.Json
import uc.JsonClass

/**
 * The order is required and has no default to fall back on.
 */
@JsonClass(generateAdapter = true)
data class OrderInfoResponse(
    @Json(name = "order") val order: RemoteOrder,
)
