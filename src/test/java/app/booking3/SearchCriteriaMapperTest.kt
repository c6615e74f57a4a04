/*
 * Writes a complete search state into the application's search preferences, loads it back, maps it
 * with SearchCriteriaMapper.toParcelable and compares the result with a hand-built expected value.
 * That value then travels through an intent's extras and a Parcel. Saving and then loading
 * matters: the mapper sees what the store returns, not the object built here. The parcel trip
 * writes the extras bundle, rewinds and reads a new bundle, so equality afterwards shows that the
 * write and read sides of the parcelable agree.
 */
package app.booking3

import android.content.Intent
import android.os.Parcel
import app.di.executors.BundleUtils
import app.model2.SelectedProductType
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchParamsCity
import de.braberio.app.FlixApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import rules.ParcelableSelectedProductType
import search.SearchCriteriaCity

/** Search mask to results: the stored criteria become the outbound leg's search, which survives its trip through an intent. */
@RunWith(RobolectricTestRunner::class)
class SearchCriteriaMapperTest {

    @Test
    fun storedCriteriaBecomeTheOutboundSearchAndSurviveTheIntent() {
        val app = RuntimeEnvironment.getApplication() as FlixApp
        val preferences = app.appInjector.search.searchPreferences
        val departure = LocalDate.now().plusDays(2)
        // Copying the loaded state keeps every field not named here at its stored value, so only
        // these five are fixed by the test.
        preferences.saveState(preferences.loadState().copy(
            selectedProductTypes = listOf(SelectedProductType("adult", "adult", 2)),
            departureCity = SearchCriteriaCity("Berlin", 88, "c0a80001-0000-4000-8000-000000000001", "berlin", "DE", null, 3600),
            arrivalCity = SearchCriteriaCity("Prague", 1374, "c0a80001-0000-4000-8000-000000000004", "prague", "CZ", null, 3600),
            departureDate = departure,
            backwardEnabled = false,
        ))

        val params = SearchCriteriaMapper.toParcelable(preferences.loadState())
        // The expected value shows the mapping. Each city is cut down to its numeric id, slug and
        // name, the fourth argument is null while backwardEnabled is false, and the stored product
        // type becomes its parcelable twin with the same count of 2.
        assertEquals(
            ParcelableSearchParams(
                ParcelableSearchParamsCity(88, "berlin", "Berlin"), ParcelableSearchParamsCity(1374, "prague", "Prague"),
                departure, null, LocalDate.now(), false, listOf(ParcelableSelectedProductType("adult", "adult", 2)),
            ),
            params,
        )

        val parcel = Parcel.obtain()
        Intent().putExtra("search_params", params).extras!!.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The class loader passed here lets the rebuilt bundle resolve ParcelableSearchParams when
        // the extra is read; the !! requires that a bundle was read at all.
        val extras = parcel.readBundle(ParcelableSearchParams::class.java.classLoader)!!
        // The typed extra is read from the rebuilt bundle, so equality with params shows the round
        // trip lost nothing.
        assertEquals(params, BundleUtils.getParcelableCompat(extras, "search_params", ParcelableSearchParams::class.java))
    }
}
