/*
 * Runs the search results screen against the backend served by BackendRule. search builds the
 * params for one adult three days ahead and starts SearchResultsActivity. It then polls until a
 * departure day's page has a view and its view model satisfies done. The tests read that view
 * model through the results extension: the listed rides, the empty and error states, the filter
 * round trip through BraroBexActivity, the cart bar and loaders, the cart replacing a route's
 * trip, and tab accessibility. Waits run the main looper and sleep 50 ms between checks for up to
 * 15 seconds.
 */
package de.braberio.search.ui.searchresult

import android.app.Activity
import android.os.Looper
import android.view.View
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchParamsCity
import app.search.results.InfoState
import app.ui.model.SearchResultsItemUiModel
import app.search.results.SearchResultsFragment
import app.search.results.SearchResultsViewModel
import app.search.tracking.AddToCartOrigin
import de.braberio.checkout.ui.CheckoutActivity
import de.braberio.search.ui.filter.BraroBexActivity
import de.braberio.backend.BackendRule
import de.braberio.app.FlixApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** The search results screen searches the leg's trips on the backend and lists each ticket, or shows that there are none. */
@RunWith(RobolectricTestRunner::class)
class SearchResultsActivityTest {

    @get:Rule
    val server = BackendRule()

    /**
     * The default origin of every search.
     */
    private val berlin = ParcelableSearchParamsCity(88, "berlin", "Berlin")

    /** Opens the results of a search for one adult and returns the departure day's page once its search is done. */
    private fun search(
        to: ParcelableSearchParamsCity,
        from: ParcelableSearchParamsCity = berlin,
        done: (SearchResultsViewModel) -> Boolean = { it.uiState.get() != InfoState.PROGRESS && it.searchFilter.isLoaded },
    ): SearchResultsFragment {
        // The trip date is three days after today and the search date is today, so the search does
        // not rest on a fixed calendar day.
        val params = ParcelableSearchParams(
            from, to, LocalDate.now().plusDays(3), null, LocalDate.now(), false,
            listOf(ParcelableSelectedProductType("adult", "adult", 1)),
        )
        val intent = SearchResultsActivity.createIntent(RuntimeEnvironment.getApplication(), params)
        val activity = Robolectric.buildActivity(SearchResultsActivity::class.java, intent).setup().get()
        // idle runs the main looper's queue so view model updates reach the page. The default done
        // also waits for the filter to load, because several tests read searchFilter.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val page = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>()
                .firstOrNull { it.view != null && done(it.binding.viewModel!!) }
            if (page != null) return page
            Thread.sleep(50)
        }
        throw AssertionError("The search did not finish")
    }

    /**
     * Reaches the page's view model; !! throws if the binding has none.
     */
    private val SearchResultsFragment.results: SearchResultsViewModel get() = binding.viewModel!!

    @Test
    fun theRidesOfTheRouteAreListedByDeparture() {
        val page = search(to = ParcelableSearchParamsCity(94, "munich", "Munich"))

        assertEquals(InfoState.RESULT_LIST, page.results.uiState.get())
        val results = page.results.searchFilter.allResults
        // Two rides listed by departure: Alexanderplatz comes before the central bus station.
        assertEquals(listOf("Berlin Alexanderplatz", "Berlin Central Bus Station"), results.map { it.from.name })
        assertTrue(results.all { it.to.name == "Munich Central Bus Station" })
        // The list may hold more rows than there are results, so only a lower bound is checked.
        assertTrue(page.binding.itemsList.adapter!!.itemCount >= results.size)
        // No empty state's (blank) action button over the list.
        assertEquals(View.GONE, page.binding.listHeaderBinding.root.findViewById<View>(app.R.id.snr_action_button).visibility)
    }

    @Test
    fun aRouteThatNoRideServesShowsNoResultsButItsAlternatives() {
        val page = search(
            from = ParcelableSearchParamsCity(118, "hamburg", "Hamburg"),
            to = ParcelableSearchParamsCity(1320, "vienna", "Vienna"),
        )

        // NO_RESULT comes with an empty result list, yet the alternatives adapter has rows and the
        // connection error header stays hidden.
        assertEquals(InfoState.NO_RESULT, page.results.uiState.get())
        assertTrue(page.results.searchFilter.allResults.isEmpty())
        // Its alternatives: the connections between cities near the searched ones.
        val empty = page.results.emptyState.get() as app.search.results.empty.EmptyStateUiModel
        assertTrue(empty.showAlternatives && empty.alternativesAdapter!!.itemCount > 0)
        assertEquals("no connection error block", View.GONE, page.binding.headerBinding.root.visibility)
    }

    @Test
    fun aFailedSearchShowsTheConnectionErrorBlockButNoEmptyState() {
        // The backend answers a search for a city it does not know with an error.
        val page = search(to = ParcelableSearchParamsCity(999_999, "nowhere", "Nowhere")) { it.uiState.get() == InfoState.ERROR }

        // On ERROR the connection error header is visible and the content frame is gone, the
        // reverse of the no-result case.
        assertEquals(View.VISIBLE, page.binding.headerBinding.root.visibility)
        assertEquals(View.GONE, page.binding.contentFrame.visibility)
    }

    @Test
    fun theFilterItemOpensTheFilterWhosePriceSortReordersTheResults() {
        val page = search(to = ParcelableSearchParamsCity(94, "munich", "Munich"))
        val activity = page.requireActivity()
        // The default order, taken before sorting, to compare against after the price sort.
        assertEquals(listOf("Berlin Alexanderplatz", "Berlin Central Bus Station"), page.results.shownFrom())

        // clickMenuItem returns whether the filter item was handled; the filter's intent is then
        // taken as the next started activity.
        assertTrue(shadowOf(activity).clickMenuItem(app.resources3.IdResources.action_filter))
        val filterIntent = shadowOf(activity).nextStartedActivity
        assertEquals(BraroBexActivity::class.java.name, filterIntent.component!!.className)
        val filter = Robolectric.buildActivity(BraroBexActivity::class.java, filterIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        filter.findViewById<View>(app.resources3.IdResources.sb_price).performClick()
        filter.findViewById<View>(app.resources3.R.id.fsrf_apply_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)

        // Robolectric does not route the filter's result back by itself, so receiveResult passes
        // its result intent on. After idling, price order puts the central bus station first.
        shadowOf(activity).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Berlin Central Bus Station", "Berlin Alexanderplatz"), page.results.shownFrom())
    }

    @Test
    fun theFilterCountsEachResultOnce() {
        val page = search(to = ParcelableSearchParamsCity(94, "munich", "Munich"))
        val activity = page.requireActivity()

        assertTrue(shadowOf(activity).clickMenuItem(app.resources3.IdResources.action_filter))
        val filter = Robolectric.buildActivity(BraroBexActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val count = page.results.searchFilter.allResults.size
        // The apply button's label carries the count, so one count per result gives a label equal
        // to allResults.size (2 for the Berlin to Munich rides).
        assertEquals("Search result filter trips count $count",
            filter.findViewById<android.widget.TextView>(app.resources3.R.id.fsrf_apply_button).text.toString())
    }

    /** The departure stations of the result rows the page shows, top to bottom. */
    private fun SearchResultsViewModel.shownFrom(): List<String> {
        // Maps each ticket uid to its departure station; getValue throws for a shown row whose uid
        // is not among allResults.
        val stations = searchFilter.allResults.associate { it.ticket.uid to it.from.name }
        // results holds the rows in shown order; only result items are kept and mapped to their
        // stations.
        return results.value.orEmpty().filterIsInstance<SearchResultsItemUiModel>().map { stations.getValue(it.searchResultItem.uid) }
    }

    @Test
    fun aSelectedTripShowsTheCartBarWhoseActionOpensTheCheckout() {
        val page = search(to = ParcelableSearchParamsCity(94, "munich", "Munich"))
        val activity = page.requireActivity()
        // The first ticket is added through the view model directly, not by a tap.
        page.results.addToCart(page.results.searchFilter.allResults.first().ticket.uid, false, AddToCartOrigin.SEARCH_RESULT)
        val action = activity.findViewById<View>(app.resources3.R.id.vcc_action)
        val deadline = System.currentTimeMillis() + 15_000
        // Unlike waitFor, this loop ends quietly on timeout, and the assertion below reports it.
        while (!action.isShown && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("the cart bar shows", action.isShown)

        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CheckoutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCartsLoadingSwapsTheLoaderViews() {
        val page = search(to = ParcelableSearchParamsCity(94, "munich", "Munich"))
        val binding = page.binding as app.ui.binding2.SearchStateBinding
        // false shows the lottie view and hides progressIndicator2; true swaps them, so each pass
        // checks both views.
        for (loading in listOf(false, true)) {
            page.results.isLoading.set(loading)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (loading) View.GONE else View.VISIBLE, binding.lottieView.visibility)
            assertEquals(if (loading) View.VISIBLE else View.GONE, binding.progressIndicator2.visibility)
        }
    }

    @Test
    fun aSecondTripOfTheSameRouteTakesThePlaceOfTheFirstInTheCart() {
        val page = search(to = ParcelableSearchParamsCity(1374, "prague", "Prague"))
        // The cart is read from the app's injector rather than from the page.
        val cart = (RuntimeEnvironment.getApplication() as FlixApp).appInjector.searchResults.cartHolder
        // Two rides from Berlin's central bus station to Prague Florenc.
        val (first, second) = page.results.searchFilter.allResults.groupBy { it.from.stationUuid to it.to.stationUuid }
            .values.first { it.size > 1 }.map { it.ticket.uid }
        // first and second are two tickets sharing departure and arrival station uuids, taken from
        // the first station pair with more than one ride.
        page.results.addToCart(first, false, AddToCartOrigin.SEARCH_RESULT)
        // After the second add, only the second uid remains in the cart's keys.
        awaitCart { cart.current?.items?.keys == setOf(first) }
        page.results.addToCart(second, false, AddToCartOrigin.SEARCH_RESULT)
        awaitCart { cart.current?.items?.keys == setOf(second) }
        // awaitCart does not fail on timeout, so the final cart is asserted here.
        assertEquals(setOf(second), cart.current?.items?.keys)
    }

    @Test
    fun changingTheDayWithoutAKeyboardKeepsTheTabsAccessible() {
        val activity = search(to = ParcelableSearchParamsCity(94, "munich", "Munich")).requireActivity() as SearchResultsActivity
        val tabs = activity.binding.tabs
        // Selects the next day's tab directly, without keyboard input.
        tabs.getTabAt(tabs.selectedTabPosition + 1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // After the switch, the tab bar must not be left marked as not important for
        // accessibility.
        assertNotEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, tabs.importantForAccessibility)
    }

    /**
     * Polls done for up to 15 seconds, idling the main looper and sleeping 50 ms between checks;
     * it returns quietly on timeout, so callers assert afterwards.
     */
    private fun awaitCart(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
