/*
 * Holds a line's number, direction and brand. All three are nullable, so any of them may be absent
 * in JSON.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOrderTripLine(
    @Json(name = "number") val number: String?,
    @Json(name = "direction") val direction: String?,
    @Json(name = "brand") val brand: RemoteOrderTripLineBrand?,
)
