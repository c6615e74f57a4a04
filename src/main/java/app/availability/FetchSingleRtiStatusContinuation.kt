package app.availability

import app.trip.TripLegMetadata

/**
 * Fetches the status of a single trip leg.
 */
class FetchSingleRtiStatusContinuation(
    private val repository: RtiStatusRepository,
    private val segment: TripLegMetadata
) {
    /**
     * One repository lookup, run as a separate async task per leg.
     */
    suspend fun fetch(): AvailabilityResult {
        return repository.fetchRtiStatus(segment)
    }

}
