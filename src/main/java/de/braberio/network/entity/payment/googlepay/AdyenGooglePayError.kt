/*
 * Error body of a Google Pay payment, read from JSON with a required message; as an
 * ErrorDescriptor, getDescription returns that message.
 */
package de.braberio.network.entity.payment.googlepay

import app.result.ErrorDescriptor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenGooglePayError(
    @Json(name = "message") val message: String,
    @Json(name = "error") val error: String?,
    @Json(name = "order_id") val orderId: String?,
    @Json(name = "download_hash") val orderDownloadHash: String?
) : ErrorDescriptor() {
    override fun getDescription(): String = message
}
