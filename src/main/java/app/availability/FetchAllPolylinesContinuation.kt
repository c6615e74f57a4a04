/*
 * Fetches every leg's polyline concurrently and merges them into one trip result. Each leg gets
 * its own async fetch in the caller's scope, and the results are awaited in leg order. The first
 * failed leg's message becomes the trip's error.
 */
package app.availability

import app.trip.TripMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FetchAllPolylinesContinuation(
    private val trip: TripMetadata,
    private val repository: RidePolylineRepository
) {
    suspend fun fetch(scope: CoroutineScope): RtiMapPolyLine {
        val polylineFetchTasks = trip.legs.map { segment ->
            scope.async {
                FetchSinglePolylineContinuation(repository, segment).fetch()
            }
        }
        val segmentPolylines = polylineFetchTasks.map { it.await() }

        val error: RtiMapPolyLine.Error? = segmentPolylines
            .firstNotNullOfOrNull { it as? RtiMapPolyLine.Error }

        if (error != null) {
            return RtiMapPolyLine.Error(error.message)
        }

        val allPolylines = segmentPolylines.flatMap { segmentPolyline ->
            when (segmentPolyline) {
                is RtiMapPolyLine.Success -> segmentPolyline.segmentPolyline
                is RtiMapPolyLine.Error -> emptyList()
            }
        }
        // A trip with no legs yields Success with an empty list.
        return RtiMapPolyLine.Success(allPolylines)
    }
}
