/*
 * Search results event carrying a departure city and an arrival city, compared by value.
 */
package app.search.results

import app.search.model.ParcelableSearchParamsCity

data class GoToNearbyConnection(
    val departureCity: ParcelableSearchParamsCity,
    val arrivalCity: ParcelableSearchParamsCity
) : SearchResultsEvent()
