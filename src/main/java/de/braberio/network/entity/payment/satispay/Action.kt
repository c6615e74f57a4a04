/*
 * Moshi model of a JSON action with method, type and url, all required non-null strings.
 */
package de.braberio.network.entity.payment.satispay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "method")
    val method: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "url")
    val url: String,
)
