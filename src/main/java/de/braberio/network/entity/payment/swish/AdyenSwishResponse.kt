/*
 * Models the Swish payment reply: a result code decoded from capitalised wire strings, a required
 * payment hash and an optional Adyen action.
 */
package de.braberio.network.entity.payment.swish

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenSwishResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "payment_hash") val paymentHash: String,
    @Json(name = "action") val action: Action?,
) {
    enum class ResultCode {
        @Json(name = "Pending") PENDING,
        @Json(name = "Authorised") AUTHORISED,
        @Json(name = "Received") RECEIVED,
    }
}
