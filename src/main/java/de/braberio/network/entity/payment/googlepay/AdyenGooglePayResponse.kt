/*
 * Holds the payment response that AdyenGooglePayResponseJsonAdapter reads: a result code, a
 * payment hash and an optional Adyen Action, with enum constants matched by their @Json names.
 */
package de.braberio.network.entity.payment.googlepay

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenGooglePayResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "payment_hash") val paymentHash: String,
    @Json(name = "action") val action: Action?
) {
    enum class ResultCode {
        @Json(name = "RedirectShopper") REDIRECT_SHOPPER,
        @Json(name = "Authorised") AUTHORISED
    }
}
