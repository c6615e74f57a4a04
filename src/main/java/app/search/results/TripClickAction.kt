package app.search.results

import app.search.model.ParcelableSearchResultItem
import app.search.results.tracking.FetchOrigin

/**
 * A tap on a search result's trip or transfers section: fetches the trip's details, which open in
 * the details sheet. [isMappedBrand] tells whether the results show brands other than the app's own.
 */
class TripClickAction(
    private val viewModel: SearchResultsViewModel,
    val isMappedBrand: Boolean,
) : (ParcelableSearchResultItem) -> Unit {
    override fun invoke(item: ParcelableSearchResultItem) {
        viewModel.fetchTripDetails(item.uid, false, FetchOrigin.SEARCH_RESULT)
    }
}
