/*
 * Models the payment reply: a required result code and payment hash, plus an Adyen action and
 * saved card data that may be null. Result codes map from PascalCase strings, with RedirectShopper
 * read as REDIRECT.
 */
package de.braberio.network.entity.payment.creditcard

import com.adyen.checkout.components.core.action.Action
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdyenCreditCardResponse(
    @Json(name = "result_code") val resultCode: ResultCode,
    @Json(name = "payment_hash") val paymentHash: String,
    @Json(name = "action") val adyenAction: Action?,
    @Json(name = "saved_payment_data") val savedPaymentData: RemoteAdyenCreditCardPaymentData?
) {

    enum class ResultCode {
        @Json(name = "Authorised") AUTHORISED,
        @Json(name = "Received") RECEIVED,
        @Json(name = "RedirectShopper") REDIRECT,
        @Json(name = "IdentifyShopper") IDENTIFY_SHOPPER,
        @Json(name = "ChallengeShopper") CHALLENGE_SHOPPER,
    }
}
