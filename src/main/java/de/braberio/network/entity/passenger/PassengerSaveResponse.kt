/*
 * Holds an optional string read from the "hint" key.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassengerSaveResponse(
    @Json(name = "hint")
    val hint: String?
)
