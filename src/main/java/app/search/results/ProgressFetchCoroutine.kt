package app.search.results

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.ProgressFetchCoroutine(executionData: SearchResultsViewModel, rangeStart: Long, rangeEnd: Long) {
    // PROGRESS is set before the load. TripResultCoroutine later navigates or sets ERROR.
    executionData.loadState.n(CoroutineState.PROGRESS)

    // Range bounds are passed as decimal strings.
    val nearbyConnectionResult = executionData.connectionRepository.repository.loadConnectionDetails(
        rangeStart.toString(),
        rangeEnd.toString()
    )

    withContext(executionData.dispatcherHolder) {
        TripResultCoroutine(nearbyConnectionResult, executionData)
    }
}
