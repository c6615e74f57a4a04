/*
 * Reply to starting a free payment: result must be a present, non-null Boolean, while paymentId
 * and error may be null.
 */
package de.braberio.network.entity.payment.free

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartFreePaymentResponse(
    @Json(name = "payment_id") val paymentId: String?,
    @Json(name = "result") val result: Boolean,
    @Json(name = "error") val error: String?
)
