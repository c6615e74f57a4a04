/*
 * Pairs a required action string with a required FacebookParameters object, both under same-named
 * JSON keys.
 */
package de.braberio.hybrid.ui.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdjustPayload(
    @Json(name = "action") val action: String,
    @Json(name = "parameters") val parameters: FacebookParameters
)
