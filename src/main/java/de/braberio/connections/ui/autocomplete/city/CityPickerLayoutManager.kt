/*
 * Lays out the city picker list vertically, top to bottom. After each layout pass it takes focus
 * away from the fragment's search view once at least one item is fully visible.
 */
package de.braberio.connections.ui.autocomplete.city

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.city.CityPickerFragment

class CityPickerLayoutManager(private val fragment: CityPickerFragment) :
    LinearLayoutManager(fragment.context, RecyclerView.VERTICAL, false) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Drops the search focus once the list shows any items.
        if (findFirstCompletelyVisibleItemPosition() != RecyclerView.NO_POSITION &&
            findLastCompletelyVisibleItemPosition() - findFirstCompletelyVisibleItemPosition() + 1 > 0) {
            // The fragment's search view can be null, and then nothing happens.
            val searchView: SearchView? = fragment.searchView
            if (searchView != null) {
                searchView.clearFocus()
            }
        }
    }
}
