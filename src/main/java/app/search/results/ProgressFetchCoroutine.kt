/*
 * Shows the progress state on the main dispatcher, then loads connection details for the range,
 * passing both bounds as decimal strings, on the caller's dispatcher. The result is then handed to
 * TripResultCoroutine, back on the main dispatcher.
 */
package app.search.results

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.ProgressFetchCoroutine(executionData: SearchResultsViewModel, rangeStart: Long, rangeEnd: Long) {
    withContext(executionData.mainDispatcher) { executionData.uiState.set(InfoState.PROGRESS) }

    val nearbyConnectionResult = executionData.connectionDetailsStore.loadConnectionDetails(
        rangeStart.toString(),
        rangeEnd.toString()
    )

    withContext(executionData.mainDispatcher) {
        TripResultCoroutine(nearbyConnectionResult, executionData)
    }
}
