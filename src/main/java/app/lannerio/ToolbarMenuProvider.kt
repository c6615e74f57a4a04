package app.lannerio

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.resource.ids.StringResources
import app.resources.Ids
import app.resources.Menus
import app.resources3.IdResources
import app.resources3.MenuResources
import app.search.results.SearchResultsFragment
import app.stations.AutoCompleteStationFragment
import app.stations.StationSearchViewModel

/**
 * The toolbar menu of a screen: [kind] 0 the search results, 2 the city search, 3 the station
 * autocomplete. The search results' menu holds the filter item (action_filter); the station menu
 * holds the expanded search field (action_search), whose trimmed text goes to the fragment's
 * StationSearchViewModel.queryDebouncer; the city menu holds no items, and item clicks other than
 * the filter are left to the host.
 */
class ToolbarMenuProvider(val fragment: Fragment, val kind: Int = 0) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            2 -> menuInflater.inflate(Menus.menu_city_search, menu)
            3 -> {
                menuInflater.inflate(Menus.menu_auto_complete_station, menu)
                val viewModel = ViewModelProvider(fragment, (fragment as AutoCompleteStationFragment).viewModelFactory)[StationSearchViewModel::class]
                (menu.findItem(Ids.action_search).actionView as SearchView).apply {
                    setIconifiedByDefault(false)
                    queryHint = fragment.getString(StringResources.stations_search_hint)
                    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String) = false
                        override fun onQueryTextChange(newText: String): Boolean = true.also { viewModel.queryDebouncer(newText.trim()) }
                    })
                }
            }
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
