/*
 * Data model for an airport entry, keyed in JSON by iata_code.
 */
package de.braberio.network.entity.station

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAirport(
    @Json(name = "iata_code") val iataCode: String,
)
