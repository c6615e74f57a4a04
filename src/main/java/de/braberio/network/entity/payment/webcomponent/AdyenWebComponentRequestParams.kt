/*
 * Holds the body of a web-component payment request, with the snake_case JSON keys given in the
 * @Json annotations. reservationType is the only property with a default, BOOKING, which applies
 * when reservation_type is absent from parsed JSON. garsatiaDeviceId is the only nullable
 * property.
 */
package de.braberio.network.entity.payment.webcomponent

import de.braberio.network.entity.payment.RemotePaymentDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import reservation.ReservationType

@JsonClass(generateAdapter = true)
data class AdyenWebComponentRequestParams(

    @Json(name = "email")
    val email: String,

    @Json(name = "reservation_id")
    val reservationId: String,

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
    val payment: RemotePaymentDetails,

    @Json(name = "garsatia_device_id")
    val garsatiaDeviceId: String?
)
