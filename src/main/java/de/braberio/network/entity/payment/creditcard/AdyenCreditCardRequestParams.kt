package de.braberio.network.entity.payment.creditcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.payment.AdyenBrowserInfo
import de.braberio.network.entity.payment.RemotePaymentDetails
import reservation.ReservationType

/**
 * The generated adapter fills reservationType with BOOKING when reservation_type is absent.
 * phoneNumber, shopperReference and garsatiaDeviceId are the only fields that may be null.
 * paymentDetails is serialized through RemotePaymentDetails' own adapter.
 */
@JsonClass(generateAdapter = true)
data class AdyenCreditCardRequestParams(
    @Json(name = "email")
    val email: String,
    @Json(name = "reservation_id")
    val reservationId: String,
    @Json(name = "reservation_token")
    val reservationToken: String,
    @Json(name = "reservation_type")
    val reservationType: ReservationType = ReservationType.BOOKING,
    @Json(name = "grand_total")
    val totalInCents: Int,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "return_url")
    val returnUrl: String,
    @Json(name = "signature")
    val signature: String,
    @Json(name = "payment")
    val paymentDetails: RemotePaymentDetails,
    @Json(name = "browser_info")
    val browserInfo: AdyenBrowserInfo,
    @Json(name = "store_details")
    val savePayment: Boolean,
    @Json(name = "phone_number")
    val phoneNumber: String?,
    @Json(name = "shopper_reference")
    val shopperReference: String?,
    @Json(name = "garsatia_device_id")
    val garsatiaDeviceId: String?
)
