package de.braberio.network.entity.payment.pix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType

/**
 * Params needed to request a PIX to be paid by the user through Adyen
 */
@JsonClass(generateAdapter = true)
data class AdyenPixRequestParams(
    @Json(name = "email") val email: String,
    @Json(name = "reservation_id") val reservationId: String,
    @Json(name = "reservation_type") val reservationType: ReservationType = ReservationType.BOOKING,
    @Json(name = "grand_total") val totalInCents: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "return_url") val returnUrl: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "payment") val payment: RemotePaymentDetails,
    @Json(name = "garsatia_device_id") val garsatiaDeviceId: String?
)
