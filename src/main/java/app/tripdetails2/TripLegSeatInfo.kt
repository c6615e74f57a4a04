/*
 * Groups one leg's order, ride, station, departure, country, passenger and seat fields. Nullable
 * fields may be absent, and areSeatsUpdated marks changed seats.
 */
package app.tripdetails2

import app.model2.DateTime
import app.orders.model.SeatsRelation

data class TripLegSeatInfo(
    val orderNumber: String,
    val rideUuid: String?,
    val departureStation: String,
    val arrivalStation: String,
    val departureTime: DateTime,
    val departureCountry: String?,
    val arrivalCountry: String?,
    val numberOfPassengers: Int,
    val seatsRelation: SeatsRelation?,
    val areSeatsUpdated: Boolean,
    val transferType: String?
)
