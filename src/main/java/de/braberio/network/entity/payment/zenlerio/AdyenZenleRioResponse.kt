package de.braberio.network.entity.payment.zenlerio

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property resultCode result code of the payment.
 * @property paymentHash identifier of the payment request.
 * @property action action to execute, if any.
 *
 */
@JsonClass(generateAdapter = true)
public data class AdyenZenleRioResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "payment_hash") val paymentHash: String,
    @Json(name = "action") val action: Action?,
) {
    enum class ResultCode {
        @Json(name = "Pending")
        PENDING,

        @Json(name = "Authorised")
        AUTHORISED,

        @Json(name = "Received")
        RECEIVED,
    }
}
