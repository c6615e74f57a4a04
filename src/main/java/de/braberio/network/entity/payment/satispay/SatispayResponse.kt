/*
 * Moshi model of a Satispay reply holding a result code, payment hash and nested Action.
 */
package de.braberio.network.entity.payment.satispay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SatispayResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "payment_hash")
    val paymentHash: String,
    @Json(name = "action")
    val action: Action,
) {
    enum class ResultCode {
        /**
         * The wire value RedirectShopper is the only code this enum accepts.
         */
        @Json(name = "RedirectShopper")
        REDIRECT_SHOPPER,
    }
}
