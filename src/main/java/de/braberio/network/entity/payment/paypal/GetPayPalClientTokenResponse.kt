/*
 * Holds four required strings from the client token reply: env, reservation currency, reservation
 * price as text, and client token id.
 */
package de.braberio.network.entity.payment.paypal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPayPalClientTokenResponse(
    @Json(name = "env")
    val env: String,
    @Json(name = "reservationCurrency")
    val reservationCurrency: String,
    @Json(name = "reservationPrice")
    val reservationPrice: String,
    @Json(name = "clientTokenId")
    val clientTokenId: String,
)
