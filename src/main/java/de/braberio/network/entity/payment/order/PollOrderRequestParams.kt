/*
 * Holds the three strings sent to poll an order, written under the JSON keys reservation,
 * reservation_token and payment_hash.
 */
package de.braberio.network.entity.payment.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PollOrderRequestParams(
    @Json(name = "reservation")
    val reservationId: String,
    @Json(name = "reservation_token")
    val reservationToken: String,
    @Json(name = "payment_hash")
    val paymentHash: String,
)
