package app.availability

import app.connections.search.RideDetailsRepository
import app.ride.RideStatus
import app.ride.RideStatusError
import app.ride.RideStatusSuccess
import app.trip.TripLegMetadata

class RtiStatusRepository(
    private val rideStore: RideDetailsRepository
) {
    suspend fun fetchRtiStatus(segment: TripLegMetadata): RtiStatus {
        val rideDetails = rideStore.loadRideDetails(segment)

        // A cancelled ride is unavailable and cancelled. A failed lookup is unavailable but not
        // cancelled. Any other status is available.
        return when (rideDetails) {
            is RideStatusSuccess -> if (rideDetails.status == RideStatus.CANCELLED) RtiStatus.Unavailable(
                true
            ) else RtiStatus.Available(rideDetails.status == RideStatus.BEFORE_DEPARTURE)

            is RideStatusError -> RtiStatus.Unavailable(false)
        }
    }
}
