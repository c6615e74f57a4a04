/*
 * Supplies passenger suggestions for a name field, filtered by the typed query. Any change to
 * searchQuery or isLoading starts a new load, which cancels the one still running. Each load runs
 * on the IO dispatcher, reads children or adults from the repository, keeps those whose full name
 * contains the query, and publishes wrapped items to suggestions. Clicking an item forwards its
 * passenger to uiCallback.
 */
package checkout.passenger

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.factory.DerivedCondition
import app.passenger2.PassengerRepository
import app.passenger4.PassengerSuggestion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope as AppCoroutineScope
import app.binding.onPropertyChanged

class PassengerSuggestionViewModel(
    private val passengerSuggestionItemUiModelFactory: PassengerSuggestionItemUiModelFactory,
    private val passengerLoader: PassengerRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val coroutineScope: AppCoroutineScope,
    private val uiCallback: (PassengerSuggestion) -> Unit,
    private val isFilteringEnabled: Boolean
) {

    val suggestions = ObservableField<List<PassengerSuggestionItem>>()
    val suggestionsController = DerivedCondition(this, arrayOf<Observable>(suggestions), 5)
    val isLoading = ObservableBoolean(false)
        .also { it.onPropertyChanged { loadSuggestions() } }
    val errorState = ObservableInt(0)
    /** Where the name field's cursor goes after a suggestion fills it in. */
    val cursorPosition = ObservableInt(0)
    val searchQuery = ObservableField<String>()
        .also { it.onPropertyChanged { loadSuggestions() } }

    private var loadJob: Job? = null

    fun loadSuggestions() {
        // Cancelling first keeps a slower earlier load from overwriting the result of a newer
        // query.
        loadJob?.cancel()
        loadJob = coroutineScope.launch(ioDispatcher) {
            val passengers = withContext(ioDispatcher) {
                // A null query becomes empty, and an empty query is contained in every name, so
                // all passengers match.
                val query = searchQuery.get().orEmpty()
                (if (isFilteringEnabled) passengerLoader.getChildren() else passengerLoader.getAdults())
                    .filter { it.fullName.contains(query, ignoreCase = true) }
                    .map { passengerSuggestionItemUiModelFactory.create(it, ::onItemClicked) }
            }

            // Set from the IO dispatcher, so observers are notified off the main thread.
            suggestions.set(passengers)
        }
    }

    fun onItemClicked(passenger: PassengerSuggestion) {
        uiCallback(passenger)
    }
}
