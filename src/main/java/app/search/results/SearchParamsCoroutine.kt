/*
 * Sets the progress state and refreshes the search repository in the caller's context. It then
 * starts SearchResultsLoadCoroutine on the IO dispatcher in the view model's scope and returns
 * without waiting for it.
 */
package app.search.results

import androidx.lifecycle.viewModelScope
import app.search.model.ParcelableSearchParams
import kotlinx.coroutines.launch

suspend fun SearchParamsCoroutine(executionData: SearchResultsViewModel, parcelableSearchParams: ParcelableSearchParams) {
    executionData.uiState.set(InfoState.PROGRESS)

    executionData.searchRepository.refresh()

    executionData.viewModelScope.launch(executionData.ioDispatcher) {
        SearchResultsLoadCoroutine(executionData, parcelableSearchParams)
    }
}
