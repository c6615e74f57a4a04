package app.availability

import app.trip.TripMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class FetchAllRtiStatusContinuation(
    private val trip: TripMetadata,
    private val repository: RtiStatusRepository
) {
    /**
     * Legs are queried at the same time. Awaiting in order keeps statuses aligned with trip.legs.
     */
    suspend fun fetch(scope: CoroutineScope): AvailabilityResult {
        // Fetch the status for each trip leg

        val statuses = trip
            .legs
            .map { segment ->
                scope.async {
                    FetchSingleRtiStatusContinuation(repository, segment).fetch()
                }
            }
            .map { deferred -> deferred.await() }

        // If every leg is available, the first leg decides whether the trip is before departure
        if (statuses.all { it is Available }) {
            // Needs at least one leg. With none, all() is true and first() throws
            // NoSuchElementException.
            return Available((statuses.first() as Available).isBeforeDeparture)
        }
        // Otherwise the trip is unavailable, and cancelled only if every leg is cancelled
        return Unavailable(statuses.all { result ->
            result is Unavailable && result.isCancelled
        })
    }
}
