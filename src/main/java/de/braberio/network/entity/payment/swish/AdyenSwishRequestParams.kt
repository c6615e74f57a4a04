package de.braberio.network.entity.payment.swish

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType

/**
 * reservation_type falls back to BOOKING when absent. grand_total is in cents, and
 * garsatia_device_id may be null.
 */
@JsonClass(generateAdapter = true)
data class AdyenSwishRequestParams(
    @Json(name = "email") val email: String,
    @Json(name = "reservation_id") val reservationId: String,
    @Json(name = "reservation_type") val reservationType: ReservationType = ReservationType.BOOKING,
    @Json(name = "grand_total") val totalInCents: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "return_url") val returnUrl: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "payment") val payment: RemotePaymentDetails,
    @Json(name = "garsatia_device_id") val garsatiaDeviceId: String?,
)
