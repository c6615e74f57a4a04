package app.search.results

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.resource.ids.StringResources
import app.timetable.ui.DelayKind
import de.braberio.search.ui.searchresult.SearchResultsActivity
import org.threeten.bp.format.DateTimeFormatter

/**
 * Names the tab of each page; [kind] 3 labels a search results day page with its date, 9 a station
 * details timetable page (departures or arrivals).
 */
class TabConfigurator(val kind: Int, val target: Any?) : TabLayoutMediator.TabConfigurationStrategy {

    private val dayFormat = DateTimeFormatter.ofPattern("EEE, d MMM")

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (kind == 9) {
            tab.setText(
                if (position == DelayKind.DEPARTURE.ordinal) StringResources.station_tab_departures_title
                else StringResources.station_tab_arrivals_title
            )
            return
        }
        val activity = target as SearchResultsActivity
        tab.text = activity.minimumDate.plusDays(position.toLong()).format(dayFormat)
    }
}
