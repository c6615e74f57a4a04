package app.search.results

import app.search.model.ParcelableSearchParams
import kotlinx.coroutines.withContext

/**
 * Second half of a new search ([SearchParamsCoroutine]): once the repository is refreshed, the
 * results of [params] are shown on the main dispatcher, replacing the progress state.
 */
suspend fun SearchResultsLoadCoroutine(viewModel: SearchResultsViewModel, params: ParcelableSearchParams) {
    withContext(viewModel.mainDispatcher) {
        viewModel.searchParams = params
        viewModel.loadInitialResults()
    }
}
