package app.lannerio

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import app.resources.Menus
import app.resources3.MenuResources

/**
 * The toolbar menu of a screen: [kind] 0 the search results, 2 the city search, 3 the station
 * autocomplete. The menus hold no items of their own, so item clicks are left to the host.
 */
class ToolbarMenuProvider(val fragment: Fragment, val kind: Int = 0) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            2 -> menuInflater.inflate(Menus.menu_city_search, menu)
            3 -> menuInflater.inflate(Menus.menu_auto_complete_station, menu)
            else -> menuInflater.inflate(MenuResources.menu_search_result, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
}
