/*
 * Carries nine search values (cities, dates, route, passenger and bike counts, return flag) as a
 * Moshi JSON object, each property bound to its snake_case name; only returnDate may be null or
 * left out.
 */
package de.braberio.search.ui.searchcriteria.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SnowPlowSearchParams(
    @Json(name = "departure_city_uuid") val departureCityUid: String,
    @Json(name = "arrival_city_uuid") val arrivalCityUid: String,
    @Json(name = "ride_date") val departureDate: String,
    @Json(name = "route") val route: String,
    @Json(name = "adult") val adult: Int,
    @Json(name = "children") val children: Int,
    @Json(name = "bike_slot") val bikeSlot: Int,
    @Json(name = "back_ride") val hasReturnDate: Boolean,
    @Json(name = "back_ride_date") val returnDate: String?,
)
