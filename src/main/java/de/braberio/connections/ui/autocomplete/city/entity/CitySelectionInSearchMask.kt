/*
 * Holds one JSON flag telling whether nearby cities are used.
 */
package de.braberio.connections.ui.autocomplete.city.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CitySelectionInSearchMask(
    @Json(name = "nearbyCities") val nearbyCities: Boolean
)
