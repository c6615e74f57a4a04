package app.search.results

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

/**
 * A flag of the search results screen worked out from other fields of [viewModel]; [dependencies]
 * are the fields it is read from, so it is updated whenever one of them changes. [kind] picks the
 * flag: 0 the connection error block, 1 ready to track the shown results, 2 the filter button, 3
 * the progress, 4 loading more, 5 the result list, 6 more results can be loaded, 7 the no-result
 * block.
 */
class ResultsFlag(
    private val viewModel: SearchResultsViewModel,
    dependencies: Array<Observable>,
    private val kind: Int,
) : ObservableBoolean(*dependencies) {

    override fun get(): Boolean = when (kind) {
        0 -> viewModel.uiState.get() == InfoState.ERROR
        1 -> viewModel.shouldTrackViewContent.get() && viewModel.hasShownResults.get()
        2 -> viewModel.uiState.get() == InfoState.RESULT_LIST && viewModel.filterState.get() != null
        3 -> viewModel.uiState.get() == InfoState.PROGRESS
        4 -> viewModel.isLoadingMore.get()
        6 -> viewModel.uiState.get() == InfoState.RESULT_LIST && !viewModel.isLoadingMore.get()
        7 -> viewModel.uiState.get() == InfoState.NO_RESULT
        else -> viewModel.uiState.get() == InfoState.RESULT_LIST
    }
}
