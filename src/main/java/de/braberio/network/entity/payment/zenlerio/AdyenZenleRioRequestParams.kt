package de.braberio.network.entity.payment.zenlerio

import reservation.ReservationType
import de.braberio.network.entity.payment.RemotePaymentDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only reservation_type has a default. When the JSON omits it, the generated adapter calls the
 * default-argument constructor and BOOKING applies. Every field except garsatia_device_id must be
 * present and non-null, or parsing throws.
 */
@JsonClass(generateAdapter = true)
data class AdyenZenleRioRequestParams(
    /** User email. */
    @Json(name = "email") val email: String,
    /** Identifies booking or recovery id. */
    @Json(name = "reservation_id") val reservationId: String,
    /** Identifies booking or recovery origin. */
    @Json(name = "reservation_type") val reservationType: ReservationType = ReservationType.BOOKING,
    /** Booking total in cents. */
    @Json(name = "grand_total") val totalInCents: Int,
    /** Payment currency. */
    @Json(name = "currency") val currency: String,
    /**
     * The url to return to.
     */
    @Json(name = "return_url") val returnUrl: String,
    /**
     * The signature to include in the request.
     */
    @Json(name = "signature") val signature: String,
    /**
     * Object holding the payment information used to make
     * the payment.
     */
    @Json(name = "payment") val payment: RemotePaymentDetails,
    /* Garsatia device id, if any. */
    @Json(name = "garsatia_device_id") val garsatiaDeviceId: String?,
)
