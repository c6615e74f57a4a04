/*
 * PayPal payment body mapped to snake_case JSON keys. Only method must be given: source defaults
 * to "android" and the other three fields to null.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)data class RemotePayPalPaymentDetails(
    @Json(name = "source")
    val source: String = "android",
    @Json(name = "method")
    val method: String,
    @Json(name = "nonce")
    val nonce: String? = null,
    @Json(name = "future_payment")
    val futurePayment: Boolean? = null,
    @Json(name = "payment_method_token")
    val paymentMethodToken: String? = null
)
