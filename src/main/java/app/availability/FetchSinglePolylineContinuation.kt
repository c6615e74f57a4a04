/*
 * Wraps one leg's polyline request so FetchAllPolylinesContinuation can run it per leg.
 */
package app.availability

import app.trip.TripLegMetadata

class FetchSinglePolylineContinuation(
    private val repository: RidePolylineRepository,
    private val segment: TripLegMetadata
) {
    suspend fun fetch(): RtiMapPolyLine {
        return repository.fetchPolylines(segment)
    }
}
