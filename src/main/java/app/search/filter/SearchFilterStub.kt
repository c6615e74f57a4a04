package app.search.filter

import app.model2.DateTime
import app.travel.RouteSummary
import app.travel.SearchResultItem
import search.result.NearbyConnection

/**
 * The current search's results as the results screen filters and shows them, with what the search
 * offers when it found nothing (the next departure date and nearby connections).
 */
class SearchFilterStub {
    /** Every result of the search, before any filter. */
    var allResults: List<SearchResultItem> = emptyList()

    /** The same results under the name the unfiltered list is shown by. */
    val results: List<SearchResultItem>
        get() = allResults

    /** The results that the last applied filter kept, in its sort order. */
    var filteredResults: List<SearchResultItem> = emptyList()

    /** Whether the search looks for a trip to add to a cart that already holds one. */
    var isCartSearch = false

    /** Whether a shared filter may narrow the shown results: once the search's results are in. */
    val isFilterEnabled: Boolean
        get() = isLoaded

    var nearbyConnections: List<NearbyConnection>? = null
    var nextAvailableDeparture: DateTime? = null

    /** Each station pair of the results with its bookable and sold-out ticket counts. */
    val routeSummaries: MutableList<RouteSummary> = mutableListOf()

    /** Whether the shown prices already hold the platform fee. */
    var platformFeeIncluded = false

    /** Set once the search's results are in this store. */
    var isLoaded = false
}
