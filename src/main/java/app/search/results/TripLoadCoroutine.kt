/*
 * Clears stored connection details and refreshes the trip when a nearby connection is available
 * and the search did not start from one; otherwise it reloads the search for the country. Either
 * way, it then runs SearchRefreshAction on the dispatcherHolder context.
 */
package app.search.results

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.TripLoadCoroutine(executionData: SearchResultsViewModel, country: String) {
    if (!executionData.searchParams.fromNearbyConnection && executionData.isNearbyConnectionAvailable()) {
        executionData.connectionDetailsRepository.clear()
        executionData.refreshTrip()
    } else {
        executionData.searchRepository.reload(country)
    }


    withContext(executionData.dispatcherHolder) {
        SearchRefreshAction(executionData)
    }
}
