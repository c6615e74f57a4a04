/*
 * Holds the one required signature string decoded from a JSON response.
 */
package de.braberio.network.entity.payment.signature

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSignatureResponse(
    @Json(name = "signature") val signature: String,
)
