/*
 * Describes a JSON payment result with a required result code and payment hash and an optional
 * Action.
 */
package de.braberio.network.entity.payment.pix

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenPixResponse(
    @Json(name = "result_code") val resultCode: AdyenPixResultCode,
    @Json(name = "payment_hash") val paymentHash: String,
    @Json(name = "action") val action: Action?
) {
    enum class AdyenPixResultCode {
        @Json(name = "Pending") PENDING,
        @Json(name = "Authorised") AUTHORISED,
        @Json(name = "Received") RECEIVED
    }
}
