/*
 * Reply to committing a free payment, read from snake_case JSON keys; every field is nullable, so
 * an absent key leaves it null.
 */
package de.braberio.network.entity.payment.free

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommitFreePaymentResponse(
    @Json(name = "order_id") val orderNumber: String?,
    @Json(name = "download_hash") val orderDownloadHash: String?,
    @Json(name = "payment_status") val paymentStatus: String?,
    @Json(name = "message") val message: String?
)
