package de.braberio.network.entity.payment.paypal

import reservation.ReservationType
import de.braberio.network.entity.payment.RemotePayPalPaymentDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * reservation_type is the only field with a default (BOOKING). garsatia_device_id may be null but
 * must still be passed in.
 */
@JsonClass(generateAdapter = true)
data class PayPalPaymentsRequestParams(
    @Json(name = "email") val email: String,
    @Json(name = "reservation_id") val reservationId: String,
    @Json(name = "reservation_type") val reservationType: ReservationType = ReservationType.BOOKING,
    @Json(name = "grand_total") val totalInCents: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "return_url") val returnUrl: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "payment") val paymentDetails: RemotePayPalPaymentDetails,
    @Json(name = "garsatia_device_id") val garsatiaDeviceId: String?,
)
