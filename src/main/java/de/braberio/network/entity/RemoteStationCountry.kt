/*
 * Holds one country as JSON, with the display name under name and the code under alpha2_code.
 */
package de.braberio.network.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteStationCountry(@Json(name = "name") val name: String,
                                @Json(name = "alpha2_code") val code: String)
