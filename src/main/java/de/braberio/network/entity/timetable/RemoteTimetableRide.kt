/*
 * Holds one timetable ride as read from the network: its line, direction, planned time, cancel
 * flag, stops and an optional deviation. Each property is bound to a snake_case JSON key.
 */
package de.braberio.network.entity.timetable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.ride.RemoteDeviation

/**
 * With this annotation Moshi loads RemoteTimetableRideJsonAdapter and uses it for this type.
 */
@JsonClass(generateAdapter = true)
data class RemoteTimetableRide(
    @Json(name = "ride_uuid") val rideUuid: String,
    @Json(name = "from_stop_uuid") val fromStopUuid: String,
    @Json(name = "to_stop_uuid") val toStopUuid: String,
    @Json(name = "is_cancelled") val isCancelled: Boolean,
    @Json(name = "line_code") val line: String,
    @Json(name = "direction") val direction: String,
    @Json(name = "planned") val plannedTime: RemoteDateTime,
    @Json(name = "deviation") val deviation: RemoteDeviation?,
    @Json(name = "stops") val stops: List<RemoteTimetableStop>
)
