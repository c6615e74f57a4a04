package elnovia

import legs.Stop
import app.trip.TripLegMetadata

internal class StopTrackingCoroutine(
  private val source: ElnoViaInteractor,
  private val stop: TripLegMetadata,
) {

  /**
   * One call per leg; RideStatusCoroutine runs these for all legs concurrently.
   */
  suspend fun run(): Stop {
    val network = source.rideStore.repository
    return network.fetchLegStops(stop)
  }
}
