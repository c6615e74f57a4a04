/*
 * Describes one cart item: origin, destination, a departure date kept as a string, a passenger
 * count and a reserved seat count, each under a JSON key of the same name.
 */
package de.braberio.cart.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WelvoLiaItemData(
    @Json(name = "origin")
    val origin: String,
    @Json(name = "destination")
    val destination: String,
    @Json(name = "departureDate")
    val departureDate: String,
    @Json(name = "passengerCount")
    val passengerCount: Int,
    @Json(name = "reservedSeats")
    val reservedSeats: Int
)
