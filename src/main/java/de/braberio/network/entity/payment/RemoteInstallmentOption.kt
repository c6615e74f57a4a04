/*
 * Wraps a single required integer read from the JSON key value.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteInstallmentOption(
    @Json(name = "value")
    val `value`: Int,
)
