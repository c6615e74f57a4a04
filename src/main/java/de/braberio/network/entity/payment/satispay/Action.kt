package de.braberio.network.entity.payment.satispay

import json.Json
import json.JsonClass

/**
 * All three fields are required: a JSON null or an absent key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class Action(
    @Json(name = "method")
    val method: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "url")
    val url: String,
)
