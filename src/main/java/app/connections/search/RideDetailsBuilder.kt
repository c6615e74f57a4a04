/*
 * Fetches a leg's planned and live ride data in parallel and merges them into one outcome:
 * RideDetailsLoaded when both succeed, RideDetailsPartial with planned stop data only when just
 * the planned call succeeds, and RideDetailsUnavailable whenever the planned call fails, whatever
 * the live call returned.
 */
package app.connections.search

import app.trip.TripLegMetadata
import app.result.Success
import de.braberio.network.entity.ride.RideLiveResponse
import de.braberio.network.entity.ride.RidePlannedResponse
import ride.RideDetailsLoaded
import ride.RideDetailsOutcome
import ride.RideDetailsPartial
import ride.RideDetailsUnavailable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun RideDetailsRepository.buildRideDetails(
  legMetadata: TripLegMetadata
): RideDetailsOutcome = coroutineScope {
  // Planned and live ride data are fetched concurrently; live data is optional.
  val plannedDeferred = async { fetchPlannedRide(legMetadata) }
  val liveDeferred = async { fetchLiveRide(legMetadata) }

  // Both results are awaited before branching; inside coroutineScope, an exception thrown by
  // either child cancels the other and is rethrown here.
  val plannedResponse = plannedDeferred.await()
  val liveResponse = liveDeferred.await()

  when {
    plannedResponse is Success && liveResponse is Success -> {
      val plannedData = plannedResponse.data as RidePlannedResponse
      RideDetailsLoaded(
        lineCode = plannedData.lineCode,
        headsign = plannedData.lineLastStop,
        stops = buildStops(plannedData, liveResponse.data as RideLiveResponse)
      )
    }
    plannedResponse is Success -> {
      val plannedData = plannedResponse.data as RidePlannedResponse
      RideDetailsPartial(
        lineCode = plannedData.lineCode,
        headsign = plannedData.lineLastStop,
        stops = buildStops(plannedData, null)
      )
    }
    else -> RideDetailsUnavailable
  }
}
