package app.search.data

import app.coroutine.state.TripDetailsRepository
import app.search.results.tracking.FetchOrigin
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import search.result.Result

/**
 * Loads a search result's trip details (its itineraries and carriers) for the details sheet, off
 * the main thread. [fromDeeplink] and [origin] tell where the request came from.
 */
class TripRepositoryStub(
    private val tripDetailsRepository: TripDetailsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun openTrip(tripUid: String, fromDeeplink: Boolean, origin: FetchOrigin): Result =
        withContext(ioDispatcher) { tripDetailsRepository.getTrip(tripUid) }
}
