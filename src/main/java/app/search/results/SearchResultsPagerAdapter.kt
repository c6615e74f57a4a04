package app.search.results

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.search.model.ParcelableSearchParams
import de.braberio.search.ui.searchresult.SearchResultsActivity

/**
 * One page of search results per day, from the search's minimum date on; each page searches its
 * day. [startsAtDeparture] tells that the pages start at the departure date (keyboard and screen
 * reader users page forward only).
 */
class SearchResultsPagerAdapter(
    activity: SearchResultsActivity,
    private val searchParams: ParcelableSearchParams,
    val startsAtDeparture: Boolean,
) : FragmentStateAdapter(activity) {

    companion object {
        /** How many days ahead of the first page the results can be paged to. */
        const val DAYS = 90
    }

    init {
        activity.maximumDate = searchParams.minimumDate.plusDays(DAYS - 1L)
    }

    override fun getItemCount(): Int = DAYS

    override fun createFragment(position: Int): Fragment {
        val day = searchParams.copy(departureDate = searchParams.minimumDate.plusDays(position.toLong()))
        return SearchResultsFragment().apply { arguments = bundleOf("search_params" to day) }
    }
}
