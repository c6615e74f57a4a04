package app.search.results

import androidx.viewpager2.widget.ViewPager2
import app.image.FocusHelper
import de.braberio.search.ui.searchresult.SearchResultsActivity

/** Page changes of a pager; [kind] 0 keeps the search results' focus on the day shown. */
class PageChangeDispatcher(val kind: Int, val target: Any?) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val activity = target as SearchResultsActivity
        FocusHelper.updatePagerFocus(activity.binding.viewPager)
    }
}
