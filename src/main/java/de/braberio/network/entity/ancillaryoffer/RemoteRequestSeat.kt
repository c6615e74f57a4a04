/*
 * Describes a seat request for one trip leg, given by leg index and uid; only seatId may be null.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteRequestSeat(
    @Json(name = "seat_id") val seatId: Int?,
    @Json(name = "trip_leg_index") val tripLegIndex: Int,
    @Json(name = "trip_leg_uid") val tripLegUid: String
)
