package de.braberio.network.entity.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import orderproduct.OrderProduct

/**
 * A concrete OrderProduct whose JSON is an object holding a single trip.
 */
@JsonClass(generateAdapter = true)
data class RemoteOrderTicketProduct(
    @Json(name = "trip") val trip: RemoteOrderTicketTrip,
) : OrderProduct
