/*
 * Runs one of three actions chosen by genId. With 0 it builds a SearchParamsCoroutine from the
 * current search params inside a coroutine on the view model's IO dispatcher. With 1 it posts a
 * retry event, and with any other value it posts a close event.
 */
package app.search.results

import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import kotlinx.coroutines.launch

class SearchResultsAction(private val viewModel: SearchResultsViewModel, private val genId: Int) : Function0<Unit> {
    override fun invoke() {
        when (genId) {
            0 -> {
                // The params are read on the calling thread before the launch, so the coroutine
                // gets the value from the moment of the click.
                val searchParams = viewModel.searchParams
                viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                    SearchParamsCoroutine(viewModel, searchParams)
                }
            }
            1 -> { viewModel.mutableEvents.value = ConsumableEvent(RetrySearchAction) }
            else -> { viewModel.mutableEvents.value = ConsumableEvent(CloseSearchAction) }
        }
    }
}
