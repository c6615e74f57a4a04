/*
 * Models a deck from JSON that holds one required name string.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteVehicleLayoutDeck(
    @Json(name = "name")
    val name: String
)
