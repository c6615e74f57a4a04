/*
 * Issuer with required id and name strings, read from JSON keys of the same names.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteIssuer(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
)
