/*
 * Carries a single boolean that Moshi parses from the JSON field "result".
 */
package de.braberio.network.entity.payment.invoice

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null result makes the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class AddAddressResponse(
    @Json(name = "result") val result: Boolean,
)
