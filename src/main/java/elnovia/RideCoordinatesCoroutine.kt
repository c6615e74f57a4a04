/*
 * Fetches the live position and vehicle type of one ride leg and turns the response into a
 * tracking result. A successful call gives a vehicle type and coordinates. Any error becomes
 * TrackingUnavailable rather than an exception.
 */
package elnovia

import de.braberio.network.entity.RemoteCoordinates
import de.braberio.network.entity.ride.ElnoViaResponse
import app.country.Coordinates
import app.result.Error
import app.result.Success
import app.trip.detail.TripDataRequest
import app.tracking.model.ElnoViaInfo
import app.tracking.model.TrackingResult
import app.tracking.model.Success as TrackingSuccess
import app.tracking.model.TrackingUnavailable
import app.tracking.model.TransportType
import app.trip.TripLegMetadata

internal class RideCoordinatesCoroutine(
  private val source: TripInfoProvider,
  private val stop: TripLegMetadata,
) {

  suspend fun run(): TrackingResult {
    val store = source.elnoViaStore.rideStore
    val trip = TripDataRequest(stop.rideUuid, store.network, store.planSource, store.dispatcher, store.cache, 1)
    // Only the Success and Error outcomes of handleCall are handled. An Error drops its details,
    // so callers get TrackingUnavailable without knowing why tracking is missing.
    return when (val result = trip.handleCall(trip.api.getElnoVia(stop.rideUuid))) {
      is Success -> {
        // The cast assumes success data is a ElnoViaResponse; any other type throws
        // ClassCastException.
        val response = result.data as ElnoViaResponse
        // Matching is exact and case-sensitive: "Bus" or any other string falls to UNSUPPORTED,
        // which still produces a TrackingSuccess.
        val type = when (response.vehicleType) {
          "bus" -> TransportType.BUS
          "train" -> TransportType.TRAIN
          else -> TransportType.UNSUPPORTED
        }
        val location: RemoteCoordinates = response.coordinates
        TrackingSuccess(
          ElnoViaInfo(
            type,
            Coordinates(location.latitude, location.longitude),
          ),
        )
      }

      is Error -> TrackingUnavailable
    }
  }
}
