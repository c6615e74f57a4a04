package app.realtime.trip

import app.delay.ParcelableTripInfo
import app.util.mappers.ModelMappers
import dateutils.toDateTime

/**
 * The text that the trip card's share button shares: the ride's first station and expected departure,
 * and its last station and expected arrival, e.g. "Berlin ZOB 08:00 – München ZOB 14:30".
 */
internal fun ParcelableTripInfo.shareText(): String {
    val departure = legs.first().stops.first()
    val arrival = legs.last().stops.last()
    val departureTime = departure.adjustedDeparture?.let { ModelMappers.formatDepartureTime(it.toDateTime()) }
    val arrivalTime = arrival.adjustedArrival?.let { ModelMappers.formatDepartureTime(it.toDateTime()) }
    return listOfNotNull(departure.station.name, departureTime, "–", arrival.station.name, arrivalTime).joinToString(" ")
}
