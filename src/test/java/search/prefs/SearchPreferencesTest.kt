/*
 * Takes the app's search preferences from its injector, saves changed criteria, and loads them
 * through a second SearchPreferences built on the same prefs and serializer, so the result comes
 * from storage. The reloaded criteria equal the saved ones except for the minimum date, which is
 * today, and the departure flag, which is true. The second test saves a city with a time zone
 * offset and then one without, and expects the null offset to survive the reload.
 */
package search.prefs

import app.model2.SelectedProductType
import de.braberio.app.FlixApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import search.SearchCriteriaCity

/** Search mask: the criteria the user searched with are there again when the mask is next opened. */
@RunWith(RobolectricTestRunner::class)
class SearchPreferencesTest {

    @Test
    fun savedCriteriaAreLoadedAgain() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val preferences = app.appInjector.search.searchPreferences
        val berlin = SearchCriteriaCity("Berlin", 88, "c0a80001-0000-4000-8000-000000000001", "berlin", "DE", null, 3600)
        val munich = SearchCriteriaCity("Munich", 94, "c0a80001-0000-4000-8000-000000000003", "munich", "DE", null, null)
        val departure = LocalDate.now().plusDays(3)
        // Starting from loadState keeps every field not named here at its current value.
        val criteria = preferences.loadState().copy(
            selectedProductTypes = listOf(SelectedProductType("adult", "adult", 2), SelectedProductType("bike_slot", "bike_slot", 1)),
            departureCity = berlin,
            arrivalCity = munich,
            departureDate = departure,
            backwardEnabled = true,
            returnDate = departure.plusDays(4),
        )

        preferences.saveState(criteria)

        // saveState updates the in-memory state itself, before any reload.
        assertEquals(criteria, preferences.state.value)
        val loaded = SearchPreferences(preferences.prefs, preferences.serializer).loadState()
        assertEquals(criteria.copy(minimumDate = LocalDate.now(), isDeparture = true), loaded)
    }

    @Test
    fun aCityWithoutTimeZoneOffsetLoadsWithoutTheEarlierCitysOffset() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val preferences = app.appInjector.search.searchPreferences
        val berlin = SearchCriteriaCity("Berlin", 88, "c0a80001-0000-4000-8000-000000000001", "berlin", "DE", null, 3600)
        val munich = SearchCriteriaCity("Munich", 94, "c0a80001-0000-4000-8000-000000000003", "munich", "DE", null, null)
        val criteria = preferences.loadState()

        preferences.saveState(criteria.copy(departureCity = berlin))
        // Saved over the first city, so Berlin's stored offset must not be kept.
        preferences.saveState(criteria.copy(departureCity = munich))

        val loaded = SearchPreferences(preferences.prefs, preferences.serializer).loadState()
        assertEquals(null, loaded.departureCity.timeZoneOffsetInSeconds)
    }
}
