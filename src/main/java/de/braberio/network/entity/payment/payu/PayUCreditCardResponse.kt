/*
 * Carries one required string, the payment_view_url value, read from and written to JSON by Moshi.
 */
package de.braberio.network.entity.payment.payu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayUCreditCardResponse(
    @Json(name = "payment_view_url") val paymentViewUrl: String
)
