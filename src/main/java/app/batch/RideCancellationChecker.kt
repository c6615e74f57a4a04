package app.batch

import app.connections.search.RideDetailsRepository
import ride.RideStatus as RideErrorType
import ride.RideStatusSuccess as RideLoadError
import app.trip.TripLegMetadata
import app.trip.TripMetadata

class RideCancellationChecker(val rideStore: RideDetailsRepository) {

  /**
   * Stops loading at the first cancelled leg; a trip with no legs gives false.
   */
  suspend fun hasCancelledRide(trip: TripMetadata): Boolean {
    return trip.legs.any { leg -> isCancelled(leg) }
  }

  suspend fun isCancelled(leg: TripLegMetadata): Boolean {
    // Only a loaded status of CANCELLED counts; any other result reads as not cancelled.
    return rideStore.loadRideDetails(leg).let { details ->
      details is RideLoadError && details.status == RideErrorType.CANCELLED
    }
  }
}
