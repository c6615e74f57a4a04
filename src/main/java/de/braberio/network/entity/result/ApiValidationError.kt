/*
 * Holds one API validation failure: a field key and its message, both required.
 */
package de.braberio.network.entity.result

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiValidationError(
    @Json(name = "key")
    val key: String,
    @Json(name = "message")
    val message: String
)
