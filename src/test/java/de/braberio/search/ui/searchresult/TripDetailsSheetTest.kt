/*
 * Opens a trip's details sheet from the search results and checks its rows. openSheet searches
 * Berlin to Munich for one adult, waits for the result list and taps a trip button. It then waits
 * for a TripDetailsFragment that has a view. One test reads the single leg's stations and the
 * carriers label; the other detaches and attaches the sheet to recreate its view and expects the
 * leg rows again.
 */
package de.braberio.search.ui.searchresult

import android.os.Looper
import android.view.View
import app.brand.details.TripDetailsFragment
import app.carrier2.TripOperatorsLabel
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchParamsCity
import app.search.results.InfoState
import app.search.results.SearchResultsFragment
import de.braberio.backend.BackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import rules.ParcelableSelectedProductType
import search.tripdetails.stops.CarrierStopsGroupViewModel
import search.tripdetails.stops.LegUiModel
import search.tripdetails.stops.TripDetailsAdapter

/** A search result's trip, tapped, opens its details sheet: its leg and carriers from the backend's trip details. */
@RunWith(RobolectricTestRunner::class)
class TripDetailsSheetTest {

    @get:Rule
    val server = BackendRule()

    /**
     * find returning null means "not yet": each round idles the main looper and sleeps 50 ms, and
     * after 15 seconds it fails with what as the message.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError(what)
    }

    /** Searches Berlin to Munich, taps the first trip and waits for its details sheet. */
    private fun openSheet(): TripDetailsFragment {
        val params = ParcelableSearchParams(
            ParcelableSearchParamsCity(88, "berlin", "Berlin"), ParcelableSearchParamsCity(94, "munich", "Munich"),
            LocalDate.now().plusDays(3), null, LocalDate.now(), false,
            listOf(ParcelableSelectedProductType("adult", "adult", 1)),
        )
        val intent = SearchResultsActivity.createIntent(RuntimeEnvironment.getApplication(), params)
        val activity = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        // Only a page with a view and a RESULT_LIST state counts as a finished search.
        val page = waitFor("the search did not finish") {
            activity.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>()
                .firstOrNull { it.view != null && it.binding.viewModel!!.uiState.get() == InfoState.RESULT_LIST }
        }
        val tripButton = waitFor("no trip is shown") {
            // findViewById returns the first trip button in the list, or null until a trip row is
            // bound.
            page.binding.itemsList.findViewById<View>(app.resources3.R.id.tdv_trip_button)
        }

        tripButton.performClick()

        return waitFor("the trip details sheet did not open") {
            // Only a sheet whose view has been created counts as open.
            activity.supportFragmentManager.fragments.filterIsInstance<TripDetailsFragment>().firstOrNull { it.view != null }
        }
    }

    @Test
    fun tappingATripOpensItsLegsAndCarriers() {
        val sheet = openSheet()
        val rows = waitFor("the sheet lists no rows") {
            (sheet.binding.includedBinding.recyclerView.adapter as TripDetailsAdapter?)?.items?.takeIf { it.isNotEmpty() }
        }
        // single() fails unless there is exactly one leg row; Berlin to Munich is one leg.
        val leg = rows.filterIsInstance<LegUiModel>().single()
        assertEquals("Berlin Alexanderplatz", leg.stationDepartureName)
        assertEquals("Munich Central Bus Station", leg.stationArrivalName)
        // The carrier group must also be single; its adapter holds a single TripOperatorsLabel
        // whose text names the operators.
        val carriers = rows.filterIsInstance<CarrierStopsGroupViewModel>().single().adapter.get()!!
        assertTrue(carriers.single<TripOperatorsLabel>().operatorsLabel.contains("Southern Lines"))
    }

    /** The sheet's view, recreated while its view model is kept (detached and attached again), lists its legs again. */
    @Test
    fun theSheetsRecreatedViewListsItsLegsAgain() {
        val sheet = openSheet()
        // The first view is kept so that an identity check can prove the view was recreated.
        val firstView = sheet.requireView()

        // Detach and attach with commitNow destroy and recreate the view at once, while the
        // fragment instance stays the same.
        sheet.parentFragmentManager.beginTransaction().detach(sheet).commitNow()
        sheet.parentFragmentManager.beginTransaction().attach(sheet).commitNow()

        // The comparison is by identity: the view has to be a new object, not the first one.
        waitFor("the sheet's view was not created again") { sheet.view?.takeIf { it !== firstView } }
        val rows = waitFor("the recreated view lists no rows") {
            (sheet.binding.includedBinding.recyclerView.adapter as TripDetailsAdapter?)?.items?.takeIf { it.isNotEmpty() }
        }
        // The recreated view lists the same leg from Berlin Alexanderplatz as before.
        assertEquals("Berlin Alexanderplatz", rows.filterIsInstance<LegUiModel>().single().stationDepartureName)
    }
}
