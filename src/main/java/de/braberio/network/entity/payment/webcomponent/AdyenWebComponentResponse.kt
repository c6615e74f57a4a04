/*
 * Models the web-component payment response: a required result code and payment hash, plus an
 * optional Adyen Action. ResultCode maps the JSON strings RedirectShopper, Authorised and Received
 * to its three constants.
 */
package de.braberio.network.entity.payment.webcomponent

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenWebComponentResponse(

    @Json(name = "result_code")
    val resultCode: ResultCode,

    @Json(name = "payment_hash")
    val paymentHash: String,

    @Json(name = "action")
    val action: Action?,
) {

    enum class ResultCode {
        @Json(name = "RedirectShopper")
        REDIRECT_SHOPPER,

        @Json(name = "Authorised")
        AUTHORISED,

        @Json(name = "Received")
        RECEIVED
    }
}
