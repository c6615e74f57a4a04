package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import orderproduct.OrderProduct

/**
 * The item's JSON holds only a product, read as the OrderProduct type.
 */
@JsonClass(generateAdapter = true)
data class RemoteOrderItem(
    @Json(name = "product") val product: OrderProduct,
)
