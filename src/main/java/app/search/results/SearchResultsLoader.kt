/*
 * Runs one search as a coroutine block. It raises showLoading, searches for the request id and
 * passes either the trimmed segment lists or empty lists to fetchTripDetails, then clears
 * showLoading. A result of any other type skips fetchTripDetails but still clears the flag.
 */
package app.search.results

import app.search.data.SearchResultData
import app.search.data.SearchResultNoContent
import app.search.model.ParcelableSearchResultItem
import kotlinx.coroutines.CoroutineScope

class SearchResultsLoader(
    private val viewModel: SearchViewModel,
    private val searchRequest: ParcelableSearchResultItem,
    private val refresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.showLoading.value = true

        when (
            val result = viewModel.searchRepository.search(searchRequest.id)
        ) {
            is SearchResultData -> {
                val resultList = result.response.trips
                // Segments are collected from the untrimmed trips, before the first and last
                // entries are dropped.
                val allLegs = viewModel.filterRepository.collectSegments(resultList)
                // Only the inner segments are kept; the first and last entries are dropped.
                val validResultList = resultList.mapNotNull {
                    // Segments [A, B, C, D] become [B, C], two or fewer segments give an empty
                    // list, and a trip with null segments is dropped entirely.
                    it.segments?.run { drop(1).dropLast(1) }
                }
                // refresh is passed as the forShowMore argument, the same as in the no-content
                // branch.
                viewModel.fetchTripDetails(validResultList, allLegs, searchRequest, refresh)
            }
            is SearchResultNoContent -> {
                viewModel.fetchTripDetails(
                    segmentListsNestedList = emptyList(),
                    allSegments = emptyList(),
                    searchRequest = searchRequest,
                    forShowMore = refresh)
            }
        }
        viewModel.showLoading.value = false
    }
}
