package app.lannerio

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import app.resources.Menus
import app.resources3.IdResources
import app.resources3.MenuResources
import app.search.results.SearchResultsFragment

/**
 * The toolbar menu of a screen: [kind] 0 the search results, 2 the city search, 3 the station
 * autocomplete. The search results' menu holds the filter item (action_filter); the other menus
 * hold no items of their own, so their item clicks are left to the host.
 */
class ToolbarMenuProvider(val fragment: Fragment, val kind: Int = 0) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            2 -> menuInflater.inflate(Menus.menu_city_search, menu)
            3 -> menuInflater.inflate(Menus.menu_auto_complete_station, menu)
            else -> menuInflater.inflate(MenuResources.menu_search_result, menu)
        }
    }

    /** The search results' filter item shows while the results list has a filter to start from. */
    override fun onPrepareMenu(menu: Menu) {
        if (kind == 0) {
            val viewModel = (fragment as SearchResultsFragment).binding.viewModel
            menu.findItem(IdResources.action_filter)?.isVisible = viewModel?.isFilterButtonVisible?.get() == true
        }
    }

    /** The search results' filter item opens the filter and sort screen. */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (kind == 0 && menuItem.itemId == IdResources.action_filter) {
            (fragment as SearchResultsFragment).openFilter()
            return true
        }
        return false
    }
}
