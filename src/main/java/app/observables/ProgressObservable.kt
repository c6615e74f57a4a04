package app.observables

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.station.DepartureStationItemUiModel
import search.navigation.SearchMaskViewModel

/**
 * A flag recomputed from [source] whenever one of [dependencies] changes; [kind] picks it: 3 a
 * departure station item's expanded state, 5 the search mask's return date being set.
 */
class ProgressObservable(
    private val source: Any,
    dependencies: Array<Observable>,
    private val kind: Int,
) : ObservableBoolean(*dependencies) {
    override fun get(): Boolean = when (kind) {
        3 -> (source as DepartureStationItemUiModel).expandedState.get()
        else -> (source as SearchMaskViewModel).returnDateEnabled.get()
    }
}
