/*
 * Models one vehicle layout read from JSON: an optional deck, string-keyed integer lists and
 * string-keyed data entries.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteVehicleLayout(
    @Json(name = "deck")
    val deck: RemoteVehicleLayoutDeck?,
    @Json(name = "map")
    val map: Map<String, List<Int>>,
    @Json(name = "data")
    val data: Map<String, RemoteVehicleLayoutData>
)
