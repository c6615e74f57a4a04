/*
 * Turns trip legs into map polylines. The trip overload hands itself to
 * FetchAllPolylinesContinuation, which calls the segment overload once per leg. Each segment call
 * maps a route response into SegmentPolyline values or an error message.
 */
package app.availability

import app.connections.search.RideDetailsRepository
import app.result.Error
import app.result.Success
import de.braberio.network.entity.ride.PolylineGeometriesResponse
import app.requests.RideRequest
import app.ride.SegmentPolyline
import app.trip.TripLegMetadata
import app.trip.TripMetadata
import kotlinx.coroutines.coroutineScope

class RidePolylineRepository(
    private val rideStore: RideDetailsRepository
) {
    /**
     * Fetches the polylines of all the trip's legs at once, in leg order; one failed leg fails the whole trip.
     */
    suspend fun fetchPolylines(trip: TripMetadata): RtiMapPolyLine = coroutineScope {
        // The coroutineScope waits for every leg's fetch before returning.
        FetchAllPolylinesContinuation(trip, this@RidePolylineRepository).fetch(this)
    }

    /**
     * Fetches the polylines of a single trip segment.
     */
    suspend fun fetchPolylines(segment: TripLegMetadata): RtiMapPolyLine {

        // The request is built from the leg's ride and station ids plus the ride store's network,
        // plan source, dispatcher and cache.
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

        val polylinesResult = rideRequest.run { execute(networkService.getRideRoute(reservationId!!, reservationToken!!, voucherCode!!)) }

        return when (polylinesResult) {
            is Error -> RtiMapPolyLine.Error(polylinesResult.error.message())
            is Success -> {
                // Each response segment becomes one SegmentPolyline from its encoded polyline and
                // point count, keeping the response order.
                val segmentPolylines =
                    (polylinesResult.data as PolylineGeometriesResponse).segments.map { SegmentPolyline(it.encodedPolyline, it.pointCount) }
                RtiMapPolyLine.Success(segmentPolylines)
            }
        }
    }
}
