package app.batch

import app.connections.search.RideDetailsRepository
import app.rides.RideErrorType
import app.rides.RideLoadError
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
    // Only a load error of type CANCELLED counts; any other result reads as not cancelled.
    return rideStore.loadRideDetails(leg).let { details ->
      details is RideLoadError && details.errorType == RideErrorType.CANCELLED
    }
  }
}
