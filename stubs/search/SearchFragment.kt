// Stands in for a screen of the larger program this app was taken out of (not in this project), under
// the name app.dispatch9.Dispatcher gives it: a search screen whose binding holds the view model that
// takes the typed query.
package search

import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment

class SearchFragment : Fragment() {

    class SearchViewModel(@JvmField val onQueryChanged: (String) -> Unit = {}) {
        @JvmField val searchActive = ObservableBoolean(false)
    }

    class Binding {
        var viewModel: SearchViewModel? = null
    }

    val binding = Binding()
}
