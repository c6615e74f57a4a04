package de.braberio.network.entity.result

import uc.Json
import uc.JsonClass

/**
 * Both fields are non-null and have no defaults, so every payload must carry both "key" and
 * "message".
 */
@JsonClass(generateAdapter = true)
data class ApiValidationError(
    @Json(name = "key")
    val key: String,
    @Json(name = "message")
    val message: String
)
