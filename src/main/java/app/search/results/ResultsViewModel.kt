package app.search.results

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.travel.SharedBraroBex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import travel.JourneyConnections

/**
 * The search results' state shared by the results activity and its day pages: the stations of
 * the searched cities as the filter starts from, the filter the user set, and the brands the
 * pages show.
 */
class ResultsViewModel(
    val journeyConnections: JourneyConnections,
    val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /** The stations of the departure and arrival cities, once loaded. */
    val connectionsEvent = MutableLiveData<SharedBraroBex>()

    val results: LiveData<SharedBraroBex> = connectionsEvent

    /** The filter the results are shown with; null until one is set. */
    val filter = MutableLiveData<SharedBraroBex>()

    /** The brands of the shown rides. */
    val brands = MutableLiveData<List<Any>>()

    /** Loads the stations of the two cities, from which the filter starts. */
    fun initResultsTrips(fromId: Long, toId: Long) {
        viewModelScope.launch { ResultsLoadContinuation(this@ResultsViewModel, fromId, toId)(this) }
    }

    /** Restores a filter saved before the activity was recreated. */
    fun initResultFilter(filter: SharedBraroBex) {
        this.filter.value = filter
    }
}
