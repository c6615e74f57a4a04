/*
 * Carries the live state of one stop in a ride: a required sequence and stop id, plus an optional
 * platform and optional arrival and departure deviations.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteLiveStop(
    @Json(name = "stop_sequence")
    val sequence: Int,
    @Json(name = "stop_uuid")
    val stopUuid: String,
    @Json(name = "platform")
    val platform: RemotePlatform?,
    @Json(name = "arrival")
    val arrivalDeviation: RemoteDeviation?,
    @Json(name = "departure")
    val departureDeviation: RemoteDeviation?
)
