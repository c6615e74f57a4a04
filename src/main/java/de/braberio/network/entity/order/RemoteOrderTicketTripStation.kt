/*
 * Identifies a trip station by a required numeric legacyId and a required cityId string.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOrderTicketTripStation(
    @Json(name = "legacyId")
    val legacyId: Long,

    @Json(name = "cityId")
    val cityId: String
)
