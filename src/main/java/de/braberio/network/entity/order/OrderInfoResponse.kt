/*
 * Wraps one required order under the "order" key.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfoResponse(
    @Json(name = "order") val order: RemoteOrder,
)
