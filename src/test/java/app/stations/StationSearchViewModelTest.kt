/*
 * Checks the station search view model against the backend rule's server. A query passed to
 * queryDebouncer, once 500 ms of main-looper time have run, yields a StationListUpdate event whose
 * items carry the two expected names in order, with hasResults set and isLoading cleared. Calling
 * an item's click listener then replaces the event with StationSelected for that station. Passing
 * Dispatchers.Main ties the model's coroutines to the looper that the test idles.
 */
package app.stations

import android.os.Looper
import app.autocomplete2.AutoCompleteStationUiModel
import de.braberio.app.FlixApp
import de.braberio.backend.BackendTest
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Station autocomplete: a typed query lists the backend's stations, and a pick hands one back. */
@RunWith(RobolectricTestRunner::class)
class StationSearchViewModelTest : BackendTest() {

    @Test
    fun typedQueryListsTheMatchingStationsAndAPickSelectsOne() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val viewModel = StationSearchViewModel(app.appInjector.search.stationSearchRepository, Dispatchers.Main)

        viewModel.queryDebouncer("berlin")
        // Advances the main looper by 500 ms so that any debounce delay up to that length passes
        // and the search result is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // The cast fails the test if the latest event is of another kind, for example if it is
        // still unset.
        val update = viewModel.stations.value!!.getContentIfNotHandled() as StationListUpdate
        @Suppress("UNCHECKED_CAST")
        val items = update.stations as List<AutoCompleteStationUiModel>
        assertEquals(
            listOf("Berlin Central Bus Station", "Berlin Alexanderplatz"),
            items.map { it.autoCompleteStation.name },
        )
        assertTrue(viewModel.hasResults.get())
        assertFalse(viewModel.isLoading.get())

        // Clicks the second item, Berlin Alexanderplatz, through the listener that the model
        // attached to it.
        items[1].onClickListener(items[1].autoCompleteStation)
        val selected = viewModel.stations.value!!.getContentIfNotHandled() as StationSelected
        assertEquals("5a000001-0000-4000-8000-000000000002", selected.station.id)
        assertEquals("Berlin", selected.station.city.name)
    }
}
