/*
 * A callable passed to the view model's debouncer with mode 0 for typed queries and to each result
 * row with mode 1 for clicks. Mode 0 cancels any running search, then launches a repository lookup
 * in viewModelScope on the view model's dispatcher. It maps the results into row models that share
 * one mode-1 handler. isLoading, hasResults and hasError are always set together, so each outcome
 * leaves exactly one consistent state. Both modes publish one-shot events through mutableStations.
 */
package app.stations

import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.mappers.assembleOrderTripEntity
import app.result.Error
import app.result.Result
import app.result.Success
import app.autocomplete2.AutoCompleteStationUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import places.AutoCompleteStation

// Mode 0 handles a typed query, any other mode handles a picked station.
internal class AutoCompleteEventHandler constructor(
    private val viewModel: StationSearchViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * The latest search this instance launched; each instance has its own, so only searches from
     * the same handler cancel each other.
     */
    private var searchJob: Job? = null

    override fun invoke(event: Any?) {
        when (mode) {
            0 -> {
                val query = event as String
                // A blank query such as "  " stops any pending search and publishes an empty list
                // without calling the repository.
                if (query.isBlank()) {
                    searchJob?.cancel()
                    viewModel.isLoading.set(false)
                    viewModel.hasResults.set(true)
                    viewModel.hasError.set(false)
                    viewModel.mutableStations.setValue(
                        ConsumableEvent(
                            StationListUpdate(emptyList<Any>())
                        )
                    )
                } else {
                    viewModel.isLoading.set(true)
                    viewModel.hasResults.set(false)
                    viewModel.hasError.set(false)
                    // Cancelling before launching keeps at most one search alive per handler.
                    searchJob?.cancel()
                    // setValue inside this block must run on the main thread, so the dispatcher
                    // passed as scope has to run there.
                    searchJob = viewModel.viewModelScope.launch(context = viewModel.scope) {
                        when (
                            val result: Result = viewModel.repository.autoCompleteStation(
                                input = query
                            )
                        ) {
                            is Success -> {
                                // If a newer query cancelled this job while the repository was
                                // working, this throws CancellationException, so a stale result
                                // never reaches the list.
                                ensureActive()
                                @Suppress("UNCHECKED_CAST")
                                val stations = (result.data as Array<AutoCompleteStation>).toList()
                                viewModel.isLoading.set(false)
                                viewModel.hasResults.set(true)
                                viewModel.hasError.set(false)
                                // One mode-1 handler serves every row of this result list.
                                val clickListener = AutoCompleteEventHandler(
                                    viewModel = viewModel,
                                    mode = 1
                                )
                                viewModel.mutableStations.setValue(
                                    ConsumableEvent(
                                        StationListUpdate(
                                            stations.map {
                                                AutoCompleteStationUiModel(
                                                    autoCompleteStation = it,
                                                    query = query,
                                                    onClickListener = clickListener
                                                )
                                            }
                                        )
                                    )
                                )
                            }
                            is Error -> {
                                // This applies the same stale-result check on the error path.
                                ensureActive()
                                val errorMessage = result.error.description
                                viewModel.isLoading.set(false)
                                viewModel.hasResults.set(false)
                                viewModel.hasError.set(true)
                                viewModel.errorMessage.set(errorMessage)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any mode other than 0 expects an AutoCompleteStation; a different event type
                // throws ClassCastException.
                val station = event as AutoCompleteStation
                viewModel.mutableStations.setValue(
                    ConsumableEvent(
                        StationSelected(
                            station = assembleOrderTripEntity(station = station)
                        )
                    )
                )
            }
        }
    }
}
