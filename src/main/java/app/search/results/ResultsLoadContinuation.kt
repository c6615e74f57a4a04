/*
 * Fetches connections from the view model's journeyConnections, using the before and after amounts
 * fixed at construction, and publishes the result as connectionsEvent's new value.
 */
package app.search.results

import kotlinx.coroutines.CoroutineScope

class ResultsLoadContinuation(
    private val viewModel: ResultsViewModel,
    private val loadMoreBefore: Long,
    private val loadMoreAfter: Long,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.connectionsEvent.value = viewModel.journeyConnections.fetchConnections(
            loadMoreBefore,
            loadMoreAfter,
        )
    }
}
