package app.order.notifications

import app.orders.model.OrderTrip
import app.trip.TripLegMetadata
import app.trip.TripMetadata

/**
 * Turns a booked trip into its real-time metadata: one leg per ride, the first from the departure
 * station to the first transfer (or the arrival), each transfer's ride from its station to the next.
 */
class OrderTripMapper {

    fun map(trip: OrderTrip): TripMetadata {
        val stops = listOf(trip.departureStation) + trip.transfers.map { it.station } + trip.arrivalStation
        val rides = listOf(trip.rideUuid) + trip.transfers.map { it.rideUuid }
        val legs = rides.mapIndexed { index, ride ->
            TripLegMetadata(
                rideUuid = ride.orEmpty(),
                fromStationUuid = stops[index].uid.orEmpty(),
                toStationUuid = stops[index + 1].uid.orEmpty(),
            )
        }
        return TripMetadata(legs)
    }

    fun toRouteList(trip: OrderTrip): TripMetadata = map(trip)

    fun load(trip: OrderTrip): TripMetadata = map(trip)

    operator fun invoke(trip: OrderTrip): TripMetadata = map(trip)
}
