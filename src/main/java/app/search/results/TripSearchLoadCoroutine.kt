/*
 * Clears connection details and refreshes the trip under the same condition as TripLoadCoroutine,
 * but does no reload otherwise. It then adds the trip to the cart for the search's passengers and
 * hands the outcome to TripSearchResultsCoroutine on the dispatcherHolder context, passing the
 * entry-point flag and navigation target through unchanged.
 */
package app.search.results

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import tracking.NavigationTarget

suspend fun CoroutineScope.TripSearchLoadCoroutine(
    executionData: SearchResultsViewModel,
    tripUid: String,
    isEntryPoint: Boolean,
    comment: NavigationTarget
) {
    if (executionData.isNearbyConnectionAvailable()) {
        if (!executionData.searchParams.fromNearbyConnection) {
            executionData.connectionDetailsRepository.clear()
            executionData.refreshTrip()
        }
    }

    val passengers = rs.h_2.h(executionData.searchParams.passengers)
    val cartItem =
            executionData.cartStore.addToCart(tripUid, passengers)

    withContext(executionData.dispatcherHolder) {
        TripSearchResultsCoroutine(
            result = cartItem,
            hasNavArgs = isEntryPoint,
            viewModel = executionData,
            tripUid = tripUid,
            fromAlert = comment
        )
    }
}
