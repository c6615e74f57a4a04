package app.availability

import app.connections.search.RideDetailsRepository
import app.network.Result
import app.requests.RideRequest
import app.ride.SegmentPolyline
import app.trip.TripLegMetadata

class RidePolylineRepository(
    private val rideStore: RideDetailsRepository
) {
    /**
     * Fetches the polylines of a single trip segment.
     */
    suspend fun fetchPolylines(segment: TripLegMetadata): RtiMapPolyLine {

        // Builds a request for this leg's ride between its two stations, backed by the store's
        // network, cache and dispatcher.
        val rideRequest = RideRequest(
            segment.rideUuid,
            segment.fromStationUuid,
            segment.toStationUuid,
            rideStore.network,
            rideStore.planSource,
            rideStore.dispatcher,
            rideStore.cache,
            5
        )

        // Inside run, networkService and the three ids resolve against rideRequest, tying the call
        // to this leg.
        val polylinesResult = rideRequest.run { execute(networkService.getRideRoute(primaryId, secondaryId, tertiaryId)) }

        return when (polylinesResult) {
            is Result.Error -> RtiMapPolyLine.Error(polylinesResult.error.message())
            is Result.Success -> {
                // Each route segment becomes one SegmentPolyline, keeping its order and point
                // count.
                val segmentPolylines =
                    polylinesResult.data.segments.map { SegmentPolyline(it.encodedPolyline, it.pointCount) }
                RtiMapPolyLine.Success(segmentPolylines)
            }
        }
    }
}
