package app.search.results

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.braberio.search.ui.searchresult.SearchResultsActivity
import org.threeten.bp.format.DateTimeFormatter

/** Names the tab of each search results page; [kind] 3 labels a day page with its date. */
class TabConfigurator(val kind: Int, val target: Any?) : TabLayoutMediator.TabConfigurationStrategy {

    private val dayFormat = DateTimeFormatter.ofPattern("EEE, d MMM")

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as SearchResultsActivity
        tab.text = activity.minimumDate.plusDays(position.toLong()).format(dayFormat)
    }
}
