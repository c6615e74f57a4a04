/*
 * Holds a search-results filter's mutable state: pending and expanded flags, sort order, available
 * and selected filters, results and an optional history.
 */
package search.filter

import app.mapping.BraroBexConnections
import app.travel.StationItem as FilterableStation
import app.travel.SearchDirection as SortOrder
import searchfilter.SearchResultFilter as UiSearchFilter

class SearchResultFilters(
    private val getBraroBexConnections: BraroBexConnections
) {

    var pending: Boolean = false
    var expanded: Boolean = false
    var sortOrder: SortOrder? = null

    val filters = ArrayList<UiSearchFilter>()
    /**
     * This is the same list object as `filters`, not a copy, so changes to either show in both;
     * the same holds for `visibleSelectedFilters`.
     */
    val visibleFilters = filters
    val selectedFilters = ArrayList<UiSearchFilter>()
    val visibleSelectedFilters = selectedFilters

    var results: List<FilterableStation> = emptyList()
    var history: ArrayList<UiSearchFilter>? = null

    companion object {
        // Ids of the selected items, or of all items when none is selected
        fun collectActiveIds(items: List<FilterableStation>) =
            items.filterTo(mutableListOf(), FilterableStation::isSelected)
                .ifEmpty { items }
                .map { it.uid }
                .toSet()
    }

}
