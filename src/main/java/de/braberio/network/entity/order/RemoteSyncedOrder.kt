/*
 * Holds one synced-order entry: a code, the order uid, a message and an order that may be null.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteSyncedOrder(
    @Json(name = "code")
    val syncOrderCode: Int,

    @Json(name = "order_uid")
    val orderUid: String,

    @Json(name = "message")
    val message: String,


    @Json(name = "order")
    val order: RemoteOrder?
)
