/*
 * Describes a ticket trip as read from JSON: a start and destination station plus departure and
 * arrival times, all required and non-null.
 */
package de.braberio.network.entity.order

import de.braberio.network.entity.RemoteDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOrderTicketTrip(
    @Json(name = "start")
    val start: RemoteOrderTicketTripStation,

    @Json(name = "destination")
    val destination: RemoteOrderTicketTripStation,

    @Json(name = "departure")
    val departureTime: RemoteDateTime,

    @Json(name = "arrival")
    val arrivalTime: RemoteDateTime
)
