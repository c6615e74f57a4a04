package app.orders.model

import app.model2.DateTime
import app.ticket2.ChangeStatus

data class OrderTrip(
    val tripUid: String,
    val line: OrderTripLine?,
    val bikeSlotsCount: Int,
    val departureStation: OrderTripStation,
    val arrivalStation: OrderTripStation,
    val departure: DateTime,
    val arrival: DateTime,
    val transfers: List<OrderTripTransfer>,
    val passengers: List<OrderTripPassenger>,
    val seatsRelations: List<SeatsRelation>,
    val pushChannelUid: String?,
    val productsDescription: String?,
    val isRated: Boolean,
    val rideUuid: String?,
    val transferType: String?,
    val segmentWarnings: List<String>
) {
    /**
     * Checks only the first transfer's station; later transfers may still lack ids.
     */
    val hasStationIds: Boolean =
        departureStation.id != null && arrivalStation.id != null &&
            (transfers.isEmpty() || transfers[0].station.id != null)

    /**
     * Checks only the first transfer's rideUuid; an empty transfer list needs just the trip's
     * rideUuid.
     */
    val hasRideUuids: Boolean =
        rideUuid != null && (transfers.isEmpty() || transfers[0].rideUuid != null)

    // True unless departure, arrival and every transfer station share the same region code
    val spansMultipleRegions: Boolean =
        departureStation.country?.code != arrivalStation.country?.code ||
            transfers.any { it.station.country?.code != departureStation.country?.code }

    /** The trip's change state as TicketUpdateChecker last resolved it; NONE until then. */
    var status: ChangeStatus = ChangeStatus.NONE

    // A bare "/passengers/" path does not count as a push channel
    val hasPushChannel: Boolean =
        !(pushChannelUid == null || pushChannelUid.isBlank() || pushChannelUid == "/passengers/")
}
