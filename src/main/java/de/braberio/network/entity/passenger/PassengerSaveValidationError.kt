/*
 * Holds one validation message, read from the required "error_message" key.
 */
package de.braberio.network.entity.passenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PassengerSaveValidationError(
    @Json(name = "error_message")
    val message: String
)
