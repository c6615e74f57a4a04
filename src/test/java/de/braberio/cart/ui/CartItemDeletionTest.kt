/*
 * Both tests take the application, the polling waitFor and the cart setup from the CheckoutSteps
 * rule, and read alarms through Robolectric's shadow of the AlarmManager. The first test drives
 * the search results screen: it waits for a loaded result list, adds the first result to the cart,
 * checks that an alarm is set, then removes the trip through the details sheet. The second test
 * runs the configuration worker in-line, fills the cart and calls the currency preference's change
 * listener. It then looks up the deletion work that WorkManager recorded.
 */
package de.braberio.cart.ui

import android.app.AlarmManager
import android.content.Context
import android.view.View
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.work.Data
import androidx.work.WorkManager
import app.brand.details.TripDetailsFragment
import app.resources3.R
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchParamsCity
import app.search.results.InfoState
import app.search.results.SearchResultsFragment
import app.search.tracking.AddToCartOrigin
import de.braberio.cart.data.worker.DeleteCartItemRequestWorker
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.configurations.data.usecase.GetConfigurationWorker
import de.braberio.search.ui.searchresult.SearchResultsActivity
import de.braberio.settings.ui.SettingsActivity
import de.braberio.testing.AppWorkers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import rules.ParcelableSelectedProductType

/**
 * Taking the trip out of the cart: from the search results (the trip's details sheet), which empties
 * the cart, hides the cart sheet's bar and cancels the reservation's expiry alarm, and by a currency
 * change in the settings, which has the cart's items deleted at the backend.
 */
@RunWith(RobolectricTestRunner::class)
class CartItemDeletionTest {

    /**
     * Each test gets a fresh CheckoutSteps, which provides the app, the cart setup and waitFor.
     */
    @get:Rule
    val steps = CheckoutSteps()

    private val app get() = steps.app

    /**
     * A getter, so each assertion reads the alarm manager's shadow as it is at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun startWorkManagerOfThisApp() {
        // Runs before any work is enqueued or queried, because the second test counts the work
        // that WorkManager recorded under a tag.
        AppWorkers.forgetWorkManager()
    }

    @Test
    fun theTripsDetailsSheetTakesTheTripOutOfTheCartAndCancelsTheExpiryAlarm() {
        // A search with no second date for one adult, starting three days ahead, so that the
        // results fragment has a list to show.
        val params = ParcelableSearchParams(
            ParcelableSearchParamsCity(88, "berlin", "Berlin"), ParcelableSearchParamsCity(94, "munich", "Munich"),
            LocalDate.now().plusDays(3), null, LocalDate.now(), false, listOf(ParcelableSelectedProductType("adult", "adult", 1)),
        )
        val activity = Robolectric.buildActivity(SearchResultsActivity::class.java, SearchResultsActivity.createIntent(app, params)).setup().get()
        // Waits for a fragment whose view exists and whose view model reached RESULT_LIST; the
        // view check comes first so that binding is only read on a created view.
        val page = steps.waitFor("results") {
            activity.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>()
                .firstOrNull { it.view != null && it.binding.viewModel!!.uiState.get() == InfoState.RESULT_LIST }
        }
        val results = page.binding.viewModel!!
        results.addToCart(results.searchFilter.allResults.first().ticket.uid, false, AddToCartOrigin.SEARCH_RESULT)
        val bar = activity.findViewById<View>(R.id.vcc_action)
        steps.waitFor("cart bar") { bar.isShown }
        // The alarm must exist here so that the null check at the end shows a cancellation, not an
        // alarm that was never set.
        assertNotNull(alarms.nextScheduledAlarm)

        // The trip in the cart, tapped, opens its details sheet, whose cart button takes it out again.
        page.binding.itemsList.findViewById<View>(R.id.tdv_trip_button).performClick()
        val sheet = steps.waitFor("trip details sheet") {
            activity.supportFragmentManager.fragments.filterIsInstance<TripDetailsFragment>().firstOrNull { it.view != null }
        }
        val buttons = sheet.binding.includedBinding
        // Whichever of the two buttons is shown acts as the cart button; first() throws if neither
        // is shown.
        listOf(buttons.primaryButton, buttons.secondaryButton).first { it.isShown }.performClick()

        // A missing cart counts as empty, through the fallback to true.
        steps.waitFor("emptied cart") { app.appInjector.searchResults.cartHolder.current?.items?.isEmpty() ?: true }
        steps.waitFor("hidden cart bar") { !bar.isShown }
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun aCurrencyChangeHasTheCartsItemsDeleted() {
        // The supported currencies come with the app's configuration from the backend.
        AppWorkers.run(app, app.appInjector.configuration.workerFactory, GetConfigurationWorker::class.java, Data.EMPTY)
        steps.cartWith()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        val currency = fragment.findPreference<ListPreference>("selected_icu_currency_key")!!
        // Takes the first currency other than the current one; the test fails here if the
        // configuration offers only one currency.
        val other = currency.entryValues.map { it.toString() }.first { it != currency.value }

        // Calls the listener directly, as a user's choice would, without going through the dialog;
        // this alone sets no new preference value.
        currency.onPreferenceChangeListener!!.onPreferenceChange(currency, other)

        // WorkManager tags each request with its worker's class name, so this finds the deletion
        // requests; get() blocks until the query returns.
        val deletes = WorkManager.getInstance(app).getWorkInfosByTag(DeleteCartItemRequestWorker::class.java.name).get()
        // One deletion request is expected for what cartWith put into the cart.
        assertEquals(1, deletes.size)
        assertTrue(app.appInjector.searchResults.cartHolder.current?.items.isNullOrEmpty())
        assertNull(alarms.nextScheduledAlarm)
    }
}
