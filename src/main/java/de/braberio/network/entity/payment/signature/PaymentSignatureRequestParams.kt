/*
 * Describes the JSON body of a payment signature request: reservation id, token and email are
 * required, while the phone may be null.
 */
package de.braberio.network.entity.payment.signature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSignatureRequestParams(
    @Json(name = "reservation_id") val reservationId: String,
    @Json(name = "reservation_token") val reservationToken: String,
    @Json(name = "email") val email: String,
    @Json(name = "phone") val phoneNumber: String?,
)
