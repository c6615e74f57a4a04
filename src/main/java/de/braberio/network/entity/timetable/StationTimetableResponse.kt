/*
 * The whole timetable answer for a station: a required list of rides.
 */
package de.braberio.network.entity.timetable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StationTimetableResponse(
    @Json(name = "rides") val rides: List<RemoteTimetableRide>,
)
