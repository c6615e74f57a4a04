/*
 * Describes one transfer stop of an order trip, and Moshi maps it through
 * RemoteOrderTripTransferJsonAdapter. station, arrival, departure, duration and type are required,
 * while message, line, rideUuid and transferType may be null.
 */
package de.braberio.network.entity.order

import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RemoteOrderTripTransfer(
    @Json(name = "station")
    val station: RemoteOrderTripStation,
    @Json(name = "arrival")
    val arrival: RemoteDateTime,
    @Json(name = "departure")
    val departure: RemoteDateTime,
    @Json(name = "duration")
    val duration: RemoteDuration,
    @Json(name = "type")
    val type: String,
    @Json(name = "message")
    val message: String?,
    @Json(name = "line")
    val line: RemoteOrderTripLine?,
    @Json(name = "ride_uuid")
    val rideUuid: String?,
    @Json(name = "transfer_type")
    val transferType: String?
)
