/*
 * Loads the ride details of one trip leg from the ride store and returns the outcome unchanged.
 */
package elnovia

import app.connections.search.buildRideDetails
import ride.RideDetailsOutcome
import app.trip.TripLegMetadata

internal class StopTrackingCoroutine(
  private val source: TripInfoProvider,
  private val stop: TripLegMetadata,
) {

  suspend fun run(): RideDetailsOutcome {
    val network = source.rideStore.rideStore
    return network.buildRideDetails(stop)
  }
}
