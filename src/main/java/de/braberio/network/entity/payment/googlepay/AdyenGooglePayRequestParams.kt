package de.braberio.network.entity.payment.googlepay

import reservation.ReservationType
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Grand_total is an Int in cents, so 12.50 in the given currency is sent as 1250. Reservation_type
 * falls back to BOOKING when omitted, and only garsatia_device_id may be null.
 */
@JsonClass(generateAdapter = true)
data class AdyenGooglePayRequestParams(
    @Json(name = "email") val email: String,
    @Json(name = "reservation_id") val reservationId: String,
    @Json(name = "reservation_type") val reservationType: ReservationType = ReservationType.BOOKING,
    @Json(name = "browser_info") val browserInfo: AdyenBrowserInfo,
    @Json(name = "grand_total") val totalInCents: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "return_url") val returnUrl: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "payment") val payment: RemotePaymentDetails,
    @Json(name = "garsatia_device_id") val garsatiaDeviceId: String?,
)
