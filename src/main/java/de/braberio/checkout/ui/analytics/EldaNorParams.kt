/*
 * Pairs a required payment method string with a required integer count, each under its own JSON
 * key.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EldaNorParams(
    @Json(name = "payment_method") val paymentMethod: String,
    @Json(name = "count") val count: Int,
)
