/*
 * Maps the checked state of three sort options to a SearchDirection. The matching button id is
 * kept in an observable, and each change is reported to analytics.
 */
package app.search3

import androidx.databinding.ObservableInt
import app.binding.onPropertyChanged
import app.consent.flow2.ConsentRunner
import app.resources3.IdResources
import app.travel.SearchDirection
import searchtracking.SearchResultsSort

/** Tracks the sort option selection on the search results screen; [sortLiveData] holds the id of the selected sort button. */
class SortOptionState(
    val departureSort: SortOption,
    val priceSort: SortOption,
    val durationSort: SortOption,
    val analytics: ConsentRunner,
) {

    /**
     * The initial id comes from the options at construction. The listener is attached after that
     * value is set, so the initial value is never tracked.
     */
    val sortLiveData: ObservableInt = ObservableInt(
        when (currentSortOption()) {
            SearchDirection.DEPARTURE -> IdResources.sb_departure
            SearchDirection.PRICE -> IdResources.sb_price
            SearchDirection.DURATION -> IdResources.sb_duration
        }
    ).also { liveData ->
        liveData.onPropertyChanged {
            analytics.track(SearchResultsSort(currentSortOption()))
        }
    }

    /**
     * The first checked option wins, in the order departure, price, duration. When none is
     * checked, the result falls back to departure.
     */
    fun currentSortOption(): SearchDirection = when {
        departureSort.checked -> SearchDirection.DEPARTURE
        priceSort.checked -> SearchDirection.PRICE
        durationSort.checked -> SearchDirection.DURATION
        else -> SearchDirection.DEPARTURE
    }
}
