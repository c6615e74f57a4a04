/*
 * Describes a failed payment start: required message and error strings plus an optional order id
 * and download hash, with the message serving as the description.
 */
package de.braberio.network.entity.result

import app.result.ErrorDescriptor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentStartError(
    @Json(name = "message")
    val message: String,
    @Json(name = "error")
    val error: String,
    @Json(name = "order_id")
    val orderId: String?,
    @Json(name = "download_hash")
    val orderDownloadHash: String?
) : ErrorDescriptor() {
    override fun getDescription(): String = message
}
