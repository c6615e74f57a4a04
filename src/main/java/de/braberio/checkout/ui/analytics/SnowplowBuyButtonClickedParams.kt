/*
 * Holds the fields of a buy-button click event: payment method, currency, total and euro values as
 * doubles, and whether a saved payment was used, all required.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SnowplowBuyButtonClickedParams(
    @Json(name = "payment_method") val paymentMethod: String,
    @Json(name = "currency") val currency: String,
    @Json(name = "total_value") val totalValue: Double,
    @Json(name = "value_in_euro") val valueInEuro: Double,
    @Json(name = "use_saved_payment") val useSavedPayment: Boolean,
)
