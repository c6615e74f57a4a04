/*
 * Holds three required strings for an add-passenger failure event, mapped to snake_case JSON keys
 * by the Moshi annotations.
 */
package de.braberio.checkout.ui.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AddPassengerFailureParams(
    @Json(name = "pax_type") val paxType: String,
    @Json(name = "form_type") val formType: String,
    @Json(name = "error") val error: String,
)
