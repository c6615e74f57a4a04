package app.availability

import app.orders.sync.TripChecker
import app.trip.TripMetadata

/**
 * Tells the real-time status worker, through its TripChecker, whether a booked trip is still ahead.
 */
class RtiRideStoreHolder(private val rtiRideStore: TripChecker) {
    /** True while the trip's first ride has not departed yet. */
    suspend operator fun invoke(trip: TripMetadata): Boolean = rtiRideStore.isTripAllowed(trip)
}
