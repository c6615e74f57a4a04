/*
 * Holds the search screen's state: bindable loading, results and error flags, an error message,
 * and a LiveData of one-shot list or selection events. AutoCompleteEventHandler writes to these.
 * Typed text is handed to queryDebouncer, built from viewModelScope, the dispatcher, 400L and a
 * mode-0 handler.
 */
package app.stations

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.ConsumableEvent
import app.flow.DebouncedLauncher
import app.search.StationSearchRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher

internal class StationSearchViewModel(
    val repository: StationSearchRepository,
    val scope: CoroutineDispatcher
) : ViewModel() {

    var isLoaded: Boolean = false
    /**
     * The writable side, set directly by AutoCompleteEventHandler; the fragment reads it only
     * through stations.
     */
    val mutableStations: MutableLiveData<ConsumableEvent<StationEvent>?> = MutableLiveData()

    val stations: LiveData<ConsumableEvent<StationEvent>?> = mutableStations
    val isLoading: ObservableBoolean = ObservableBoolean(false)
    val hasResults: ObservableBoolean = ObservableBoolean(false)
    val hasError: ObservableBoolean = ObservableBoolean(false)
    val errorMessage: ObservableField<String> = ObservableField()

    /**
     * This single mode-0 handler owns the searchJob, so every typed query shares one cancellation
     * point.
     */
    val queryDebouncer = DebouncedLauncher(
        Ref.ObjectRef<Job?>(),
        viewModelScope,
        scope,
        400L,
        AutoCompleteEventHandler(
            viewModel = this,
            mode = 0
        )
    )
}
