/*
 * Loads a trip leg's ride from the remote API in three forms: planned stops, live stops and the
 * ride's status. Each goes through a RideRequest built from the leg's ride and station ids and the
 * repository's four shared dependencies. buildStops merges planned and live stops into the app's
 * Stop list, and the builder extension calls it after both fetches.
 */
package app.connections.search

import app.trip.TripLegMetadata
import app.di4.RemoteApi
import app.di4.Marker
import app.di4.Listener
import retrofit2.Converter
import app.result.Error
import app.result.Success
import datetime.toDateTime
import mapper.toDeviation
import app.country.Coordinates
import app.requests.RideRequest
import de.braberio.network.entity.ride.RidePlannedResponse
import de.braberio.network.entity.ride.RideLiveResponse
import ride.RideStatus as RemoteRideStatus
import de.braberio.network.entity.ride.RideStatusResponse
import app.result.Result
import ride.PlatformPair
import ride.StationInfo
import ride.Stop
import ride.RideStatus
import ride.RideStatusError
import ride.RideStatusResult
import ride.RideStatusSuccess

class RideDetailsRepository(
  val network: RemoteApi,
  val planSource: Marker,
  val dispatcher: Converter.Factory,
  val cache: Listener
) {

  /** The leg's section of the ride as planned. */
  fun fetchPlannedRide(legMetadata: TripLegMetadata): Result {
    // The trailing argument differs per call: 6 here, 4 for live data and 7 for status; the other
    // arguments are the same in all three.
    val request = RideRequest(legMetadata.rideUuid, legMetadata.fromStationUuid, legMetadata.toStationUuid, network, planSource, dispatcher, cache, 6)
    return request.execute(network.getPlannedRideInfo(legMetadata.rideUuid, legMetadata.fromStationUuid, legMetadata.toStationUuid))
  }

  /** The leg's section of the ride as it runs now: platforms and deviations. */
  fun fetchLiveRide(legMetadata: TripLegMetadata): Result {
    val request = RideRequest(legMetadata.rideUuid, legMetadata.fromStationUuid, legMetadata.toStationUuid, network, planSource, dispatcher, cache, 4)
    return request.execute(network.getLiveRideInfo(legMetadata.rideUuid, legMetadata.fromStationUuid, legMetadata.toStationUuid))
  }

  /**
   * Success data is cast to RideStatusResponse and its status is mapped one to one onto the app's
   * RideStatus; an Error yields RideStatusError carrying the error's message.
   */
  fun loadRideDetails(legMetadata: TripLegMetadata): RideStatusResult {
    val response = RideRequest(
      legMetadata.rideUuid,
      legMetadata.fromStationUuid,
      legMetadata.toStationUuid,
      network,
      planSource,
      dispatcher,
      cache,
      7
    ).getRideStatus()

    return when (response) {
      is Success -> RideStatusSuccess(
        when ((response.data as RideStatusResponse).status) {
          // This when is an expression over an enum, so it must stay exhaustive: a new remote
          // status constant fails compilation until it is mapped here.
          RemoteRideStatus.BEFORE_DEPARTURE -> RideStatus.BEFORE_DEPARTURE
          RemoteRideStatus.IN_PROGRESS -> RideStatus.IN_PROGRESS
          RemoteRideStatus.FINISHED -> RideStatus.FINISHED
          RemoteRideStatus.PROBABLY_FINISHED -> RideStatus.PROBABLY_FINISHED
          RemoteRideStatus.CANCELLED -> RideStatus.CANCELLED
          RemoteRideStatus.UNKNOWN -> RideStatus.UNKNOWN
        }
      )
      is Error -> RideStatusError(
        response.error.message()
      )
    }
  }

  fun buildStops(
    plannedResponse: RidePlannedResponse,
    liveResponse: RideLiveResponse?
  ): List<Stop> {
    // Live stops are keyed by stopUuid. A null live response gives an empty map, so every live
    // field below ends up null. With duplicate uuids, associateBy keeps the last live stop.
    val liveStopsByStationId = liveResponse
      ?.stops
      ?.associateBy { stop -> stop.stopUuid }
      .orEmpty()

    // Output follows the planned sequence, not the API's order. A planned stop with no live match,
    // such as a station missing from the live list, gets a null live platform and null deviations.
    return plannedResponse.stops
      .sortedBy { stop -> stop.sequence }
      .map { plannedStop ->
        val liveStop = liveStopsByStationId[plannedStop.station.uuid]

        Stop(
          plannedArrival = plannedStop.arrival?.toDateTime(),
          plannedDeparture = plannedStop.departure?.toDateTime(),
          plannedPlatform = plannedStop.platform?.let { platform ->
            PlatformPair(
              arrival = platform.arrival,
              departure = platform.departure
            )
          },
          livePlatform = liveStop?.platform?.let { platform ->
            PlatformPair(
              arrival = platform.arrival,
              departure = platform.departure
            )
          },
          station = StationInfo(
            uuid = plannedStop.station.uuid,
            name = plannedStop.station.name,
            coords = Coordinates(
              latitude = plannedStop.station.latitude,
              longitude = plannedStop.station.longitude
            )
          ),
          arrivalDeviation = liveStop?.arrivalDeviation?.toDeviation(),
          departureDeviation = liveStop?.departureDeviation?.toDeviation()
        )
      }
  }
}
