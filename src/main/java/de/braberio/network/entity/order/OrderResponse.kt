/*
 * An order's price together with its item list, both required when decoded.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderResponse(
    @Json(name = "price") val price: RemoteOrderPrice,
    @Json(name = "items") val items: List<RemoteOrderItem>,
)
