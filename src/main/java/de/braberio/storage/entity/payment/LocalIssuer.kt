/*
 * Holds one issuer's id and name, both required when read from JSON.
 */
package de.braberio.storage.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalIssuer(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String
)
