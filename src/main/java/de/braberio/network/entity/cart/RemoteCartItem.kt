/*
 * Describes one cart item: the trip, origin and destination, departure and arrival times, product
 * and extras descriptions, passenger count, reservation details and the item's price. Only
 * extrasDescription may be null; every other property is required.
 */
package de.braberio.network.entity.cart

import de.braberio.network.entity.RemoteDateTime
import de.braberio.network.entity.RemoteDestination
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteCartItem(
    @Json(name = "trip")
    val trip: RemoteCartItemTrip,

    @Json(name = "from")
    val from: RemoteDestination,

    @Json(name = "to")
    val to: RemoteDestination,

    @Json(name = "departure")
    val departure: RemoteDateTime,

    @Json(name = "arrival")
    val arrival: RemoteDateTime,

    @Json(name = "products_description")
    val productsDescription: String,

    @Json(name = "extras_description")
    val extrasDescription: String?,

    @Json(name = "passenger_count")
    val passengerCount: Int,

    @Json(name = "reserved")
    val reserved: RemoteReserved,

    @Json(name = "price")
    val price: RemoteCartItemPrice
)
