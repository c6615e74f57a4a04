package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response from API on request to sync orders.
 */
@JsonClass(generateAdapter = true)
data class SyncOrdersInfoResponse(
    @Json(name = "orders")
    val syncedOrders: List<RemoteSyncedOrder>
)
