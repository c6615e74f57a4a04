/*
 * An order decoded from JSON, with keys renamed, such as id to orderNumber. Only reference may be
 * null, and no field, the lists included, has a default.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOrder(
    @Json(name = "id") val orderNumber: String,
    @Json(name = "reference") val orderReference: String?,
    @Json(name = "download_hash") val orderDownloadHash: String,
    @Json(name = "trips") val trips: List<RemoteOrderTrip>,
    @Json(name = "info_blocks") val infoBlocks: List<RemoteOrderInfoBlock>,
    @Json(name = "attachments") val attachments: List<RemoteOrderAttachment>,
    @Json(name = "order_uid") val orderUid: String,
)
