/*
 * Maps one leg's loaded ride details to an availability result for FetchAllRtiStatusContinuation.
 */
package app.availability

import app.connections.search.RideDetailsRepository
import ride.RideStatus
import ride.RideStatusError
import ride.RideStatusSuccess
import app.trip.TripLegMetadata

class RtiStatusRepository(
    private val rideStore: RideDetailsRepository
) {
    suspend fun fetchRtiStatus(segment: TripLegMetadata): AvailabilityResult {
        val rideDetails = rideStore.loadRideDetails(segment)

        // A cancelled ride is Unavailable(true), and any other successful status is Available,
        // marked before departure only for BEFORE_DEPARTURE. A load error is Unavailable(false).
        return when (rideDetails) {
            is RideStatusSuccess -> if (rideDetails.status == RideStatus.CANCELLED) Unavailable(
                true
            ) else Available(rideDetails.status == RideStatus.BEFORE_DEPARTURE)

            is RideStatusError -> Unavailable(false)
        }
    }
}
