/*
 * Pairs a required type string, read from the JSON key type, with a required list of vehicle
 * layouts.
 */
package de.braberio.network.entity.vehiclelayout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteVehicleLayoutContainer(
    @Json(name = "type")
    val typeId: String,
    @Json(name = "layout")
    val layouts: List<RemoteVehicleLayout>
)
