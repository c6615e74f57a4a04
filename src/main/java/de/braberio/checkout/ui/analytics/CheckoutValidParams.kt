/*
 * Carries an optional payment method and two required flags under snake_case keys; only
 * paymentMethod may be null.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CheckoutValidParams(
    @Json(name = "payment_method") val paymentMethod: String?,
    @Json(name = "sms_enabled") val smsEnabled: Boolean,
    @Json(name = "invoice_enabled") val invoiceEnabled: Boolean,
)
