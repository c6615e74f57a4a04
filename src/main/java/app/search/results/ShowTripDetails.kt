package app.search.results

import app.search.model.ParcelableSearchResultItem
import app.search.model.ParcelableSegmentDetails

/**
 * Event asking to open details for one trip's segments. Sent without a trip when results are
 * (re)loaded, then telling only whether they are the cart's search.
 */
data class ShowTripDetails(
    val parcelableSegmentDetails: ParcelableSegmentDetails?,
    val searchResultItem: ParcelableSearchResultItem?,
    val title: String,
    val shouldShowBrand: Boolean,
    val isCartSearch: Boolean = false,
) : SearchResultsEvent() {
    constructor(isCartSearch: Boolean) : this(null, null, "", false, isCartSearch)
}
