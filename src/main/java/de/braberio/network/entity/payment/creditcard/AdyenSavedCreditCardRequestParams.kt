/*
 * Holds the request fields for paying with a saved card, mapped to snake_case JSON keys by a
 * generated Moshi adapter. Unlike the card request adapter above, it has no store_details or
 * phone_number, and shopperReference is required and non-null. reservation_type falls back to
 * BOOKING when it is absent from the input.
 */
package de.braberio.network.entity.payment.creditcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType

@JsonClass(generateAdapter = true)
data class AdyenSavedCreditCardRequestParams(
    @Json(name = "email") val email: String,
    @Json(name = "reservation_id") val reservationId: String,
    @Json(name = "reservation_token") val reservationToken: String,
    @Json(name = "reservation_type") val reservationType: ReservationType = ReservationType.BOOKING,
    @Json(name = "grand_total") val totalInCents: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "return_url") val returnUrl: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "payment") val paymentDetails: RemotePaymentDetails,
    @Json(name = "browser_info") val browserInfo: AdyenBrowserInfo,
    @Json(name = "shopper_reference") val shopperReference: String,
    @Json(name = "garsatia_device_id") val garsatiaDeviceId: String?
)
