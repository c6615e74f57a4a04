/*
 * Data model for a country in an autocomplete result, holding a required name and code.
 */
package de.braberio.network.entity.station

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAutoCompleteCountry(
    @Json(name = "name") val name: String,
    @Json(name = "code") val code: String
)
