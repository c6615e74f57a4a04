/*
 * Recurring PayPal payment body. Description is required, while the stored payment-method token
 * may be null but has no default.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)data class RemotePayPalPaymentRecurringDetails(
    @Json(name = "payment_method_token")
    val paymentMethodToken: String?,
    @Json(name = "description")
    val description: String
)
