/*
 * Describes one scheduled stop of a ride: optional departure and arrival times and an optional
 * platform, plus a required sequence number and the station itself.
 */
package de.braberio.network.entity.ride

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.RemoteDateTime

@JsonClass(generateAdapter = true)
data class RemoteStop(
    @Json(name = "departure")
    val departure: RemoteDateTime?,
    @Json(name = "arrival")
    val arrival: RemoteDateTime?,
    @Json(name = "platform")
    val platform: RemotePlatform?,
    @Json(name = "sequence")
    val sequence: Int,
    @Json(name = "station")
    val station: RemoteRideStation
)
