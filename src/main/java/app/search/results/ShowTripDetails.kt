package app.search.results

import app.search.model.ParcelableSearchResultItem
import app.search.model.ParcelableSegmentDetails

/**
 * Event asking to open details for one trip's segments.
 */
data class ShowTripDetails(
    val parcelableSegmentDetails: ParcelableSegmentDetails,
    val searchResultItem: ParcelableSearchResultItem,
    val title: String,
    val shouldShowBrand: Boolean
) : SearchResultsEvent()
