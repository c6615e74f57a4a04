/*
 * Describes one transfer on a trip: the station, arrival and departure times, duration and type,
 * plus an optional message, line, ride uuid and transfer type.
 */
package app.orders.model

import app.model2.DateTime
import app.model2.Duration

data class OrderTripTransfer(
    val station: OrderTripStation,
    val arrival: DateTime,
    val departure: DateTime,
    val duration: Duration,
    val type: String,
    val message: String?,
    val line: OrderTripLine?,
    val rideUuid: String?,
    val transferType: String?,
)
