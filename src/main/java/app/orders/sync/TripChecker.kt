package app.orders.sync

import app.order.notifications.LocalOrderStoreHolder
import app.trip.TripMetadata
import rides.toRideKey
import app.time.Clock2
import time.disposalAdvanceKey

class TripChecker(private val repository: LocalOrderStoreHolder, private val clock: Clock2) {
    suspend fun isTripAllowed(trip: TripMetadata): Boolean {
        val orderTrips = repository.localOrderStore.getAllTrips()

        // The order trip has to start with the first leg and carry the remaining legs as its transfers
        val firstOrderTrip = orderTrips.firstOrNull {
            // Throws NoSuchElementException if trip has no legs. Every remaining leg needs a transfer;
            // zip stops at the shorter list, so extra transfers are not compared.
            it.rideUuid == trip.legs.first().rideUuid &&
                it.transfers.size >= trip.legs.size - 1 &&
                it.transfers.zip(trip.legs.drop(1)).all { (transfer, leg) ->
                    transfer.rideUuid == leg.rideUuid
                }
        }

        return if (firstOrderTrip != null) {
            val inAdvanceKey = clock.disposalAdvanceKey()
            val firstTransferStationInAdvanceKey =
                firstOrderTrip.departure.toRideKey()
            // Strict comparison: when the keys are equal the trip is not allowed.
            inAdvanceKey < firstTransferStationInAdvanceKey
        } else {
            false
        }
    }
}
