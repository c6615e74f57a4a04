/*
 * Models the poll reply: a required payment status of PAID, WAITING or FAILURE, plus an optional
 * retry time, order id, download hash and message, any of which may be null.
 */
package de.braberio.network.entity.payment.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollOrderResponse(
    @Json(name = "payment_status")
    val paymentStatus: PaymentStatus,
    @Json(name = "retry_time")
    val retryTime: Int?,
    @Json(name = "order_id")
    val orderId: String?,
    @Json(name = "download_hash")
    val downloadHash: String?,
    @Json(name = "message")
    val message: String?,
) {
    enum class PaymentStatus {
        @Json(name = "PAID")
        PAID,
        @Json(name = "WAITING")
        WAITING,
        @Json(name = "FAILURE")
        FAILURE,
    }
}
