package app.search.results

import app.search.model.ParcelableSearchResultItem
import app.search.model.TripRouteUiModel

/**
 * Event asking to open a trip's details with its route; the title is the searched date.
 */
data class OpenTripDetails(
    val route: TripRouteUiModel,
    val tripDetails: ParcelableSearchResultItem,
    val title: String,
    val fromDeeplink: Boolean,
) : SearchResultsEvent()
