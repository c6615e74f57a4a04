/*
 * Follows a search result into the brand details sheet. The test waits until the remote config
 * enables search result brands, opens Berlin to Munich results and taps a trip button. It then
 * creates and binds the leg row of the trip details sheet by hand to reach its operator chip.
 * Clicking the chip should add a BrandDetailsFragment to the trip sheet's child fragment manager,
 * with a title that repeats the chip's text. Every wait goes through waitFor.
 */
package de.braberio.search.ui.searchresult

import android.os.Looper
import android.view.View
import app.brand.details.BrandDetailsFragment
import app.brand.details.TripDetailsFragment
import app.featureflag.EnableSearchResultBrands
import de.braberio.app.FlixApp
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchParamsCity
import app.search.results.InfoState
import app.search.results.SearchResultsFragment
import app.ui.binding2.LegDetailsBinding
import de.braberio.backend.BackendTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import rules.ParcelableSelectedProductType
import search.tripdetails.stops.LegUiModel
import search.tripdetails.stops.TripDetailsAdapter

/** In a search result's trip details, a leg's brand label with its info icon opens the brand's details sheet. */
@RunWith(RobolectricTestRunner::class)
class BrandDetailsSheetTest : BackendTest() {

    /**
     * Polls for up to 15 seconds. Each round runs the main looper's pending tasks and returns
     * find's result if it is non-null, otherwise it sleeps 50 ms. On timeout it fails with what as
     * the message.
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

    @Test
    fun aLegsBrandLabelOpensTheBrandsDetails() {
        val params = ParcelableSearchParams(
            ParcelableSearchParamsCity(88, "berlin", "Berlin"), ParcelableSearchParamsCity(94, "munich", "Munich"),
            LocalDate.now().plusDays(3), null, LocalDate.now(), false,
            listOf(ParcelableSelectedProductType("adult", "adult", 1)),
        )
        // The brands and their details sheet are switched on by the remote config that the app fetches.
        val remoteConfig = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.remoteConfig
        waitFor("the remote config does not enable the search results' brands") {
            // takeIf turns false into null, so waitFor keeps polling until the flag is on.
            remoteConfig.isEnabled(EnableSearchResultBrands.ENABLE_SEARCH_RESULT_BRANDS).takeIf { it }
        }
        val intent = SearchResultsActivity.createIntent(RuntimeEnvironment.getApplication(), params)
        val activity = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        val page = waitFor("the search did not finish") {
            activity.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>()
                .firstOrNull { it.view != null && it.binding.viewModel!!.uiState.get() == InfoState.RESULT_LIST }
        }
        waitFor("no trip is shown") {
            page.binding.itemsList.findViewById<View>(app.resources3.R.id.tdv_trip_button)
        }.performClick()
        val sheet = waitFor("the trip details sheet did not open") {
            activity.supportFragmentManager.fragments.filterIsInstance<TripDetailsFragment>().firstOrNull { it.view != null }
        }
        val list = sheet.binding.includedBinding.recyclerView
        // The adapter may be missing or still empty; takeIf turns an empty item list into null, so
        // waitFor retries.
        val adapter = waitFor("the sheet lists no rows") { (list.adapter as TripDetailsAdapter?)?.takeIf { it.items.isNotEmpty() } }
        // The leg's row as the sheet's list makes and binds it (the dialog is not laid out here).
        val legIndex = adapter.items.indexOfFirst { it is LegUiModel }
        // The view type at the leg's index picks the leg's holder, which is then bound the same
        // way the list would bind it.
        val row = adapter.onCreateViewHolder(list, adapter.getItemViewType(legIndex))
        adapter.onBindViewHolder(row, legIndex)
        val chip = (row.binding as LegDetailsBinding).operatorChipView.chipView
        assertEquals("Intercity bus", chip.text.toString())
        // The chip's close icon is the brand's info icon here, so it has to be visible.
        assertTrue("the brand label shows its info icon", chip.isCloseIconVisible)

        chip.performClick()

        val brandSheet = waitFor("the brand's details did not open") {
            // The brand sheet is a child of the trip sheet, so it is looked for in the trip
            // sheet's childFragmentManager rather than the activity's.
            sheet.childFragmentManager.fragments.filterIsInstance<BrandDetailsFragment>().firstOrNull { it.view != null }
        }
        assertEquals("Intercity bus", brandSheet.binding.title.text.toString())
        assertEquals(View.VISIBLE, brandSheet.binding.title.visibility)
    }
}
