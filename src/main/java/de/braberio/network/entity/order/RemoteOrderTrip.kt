/*
 * Holds one booked trip decoded from snake_case JSON: its stations, times, transfers, passengers
 * and seat relations, plus optional line, channel, description, ride and warning fields.
 */
package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import de.braberio.network.entity.RemoteDateTime

/**
 * With the generated adapter, each non-null property must be present and non-null in the JSON,
 * while nullable ones may be null or absent. Several property names differ from their keys, so
 * renaming a property leaves the wire format unchanged.
 */
@JsonClass(generateAdapter = true)
data class RemoteOrderTrip(
    @Json(name = "trip_uid")
    val tripUid: String,

    @Json(name = "line")
    val line: RemoteOrderTripLine?,

    @Json(name = "bike_slots_count")
    val bikeSlotsCount: Int,

    @Json(name = "departure_station")
    val departureStation: RemoteOrderTripStation,

    @Json(name = "arrival_station")
    val arrivalStation: RemoteOrderTripStation,

    @Json(name = "departure")
    val departure: RemoteDateTime,

    @Json(name = "arrival")
    val arrival: RemoteDateTime,

    @Json(name = "transfers")
    val transfers: List<RemoteOrderTripTransfer>,

    @Json(name = "passengers")
    val passengers: List<RemoteOrderTripPassenger>,

    @Json(name = "seats_per_relation")
    val seatsRelations: List<RemoteSeatsRelation>,

    @Json(name = "push_channel_uid")
    val pushChannelUid: String?,

    @Json(name = "products_description_html")
    val productsDescription: String?,

    @Json(name = "ride_uuid")
    val rideUuid: String?,

    @Json(name = "transfer_type")
    val transferType: String?,

    @Json(name = "warnings")
    val segmentWarnings: List<String>?
)
