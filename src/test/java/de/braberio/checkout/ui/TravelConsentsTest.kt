/*
 * Checks the passenger screen's two consent blocks. Each test reaches a filled-in passenger form
 * through namedPassengers, finds a consent block as the parent of its header view, and reads its
 * text and checkbox from there. The children consent tests store an earlier answer with
 * ChildrenConsentRef in the default shared preferences under "children_consent" before the screen
 * is built. The UK test first opens a search link through RedirectActivity, so that the stored
 * search arrives in GB.
 */
package de.braberio.checkout.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.booking.holder.BookingRepositoryHolder
import app.eligibility.ChildrenConsentCheck
import app.eligibility.ChildrenConsentRef
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import de.braberio.deeplink.ui.RedirectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import reservation.payment.BookingRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The passenger screen's travel consents: the UK travel consent for a trip into Great Britain, and the children consent. */
@RunWith(RobolectricTestRunner::class)
class TravelConsentsTest {

    /**
     * Starts the backend before each test and stops it afterwards.
     */
    @get:Rule
    val steps = CheckoutSteps()

    /** The passenger screen of the cart's trip, its contact and passenger named. */
    private fun namedPassengers(ride: Int): Activity {
        // The cart must hold the trip before the checkout is built, because the checkout starts
        // the passenger screen whose intent started() hands back.
        steps.cartWith(ride)
        Robolectric.buildActivity(CheckoutActivity::class.java).setup()
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, steps.started()).setup().get()
        // The form needs at least four fields: the contact's email and phone, then first and last
        // name. The phone at index 1 stays empty.
        val fields = steps.waitFor("passenger form") { shown(passengers.window.decorView, EditText::class.java).takeIf { it.size >= 4 } }
        fields[0].setText("anna@example.org")
        fields[2].setText("Anna")
        fields[3].setText("Berg")
        return passengers
    }

    @Test
    fun aTripIntoGreatBritainIsSavedOnlyOnceTheUkTravelConsentIsGiven() {
        // The search from Hamburg to London, as a link opens it, is the booking's search.
        val date = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        // The ride date is tomorrow in dd.MM.yyyy, the format this link's rideDate is given in.
        val link = Uri.parse("https://android.shop.brand-one.example/search?departureCity=118&arrivalCity=1503&rideDate=$date&adult=1")
        Robolectric.buildActivity(RedirectActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        // Polls the stored search until its arrival city carries country code GB, and only then
        // builds the passenger screen.
        steps.waitFor("search to London") { steps.app.appInjector.search.searchPreferences.loadState().arrivalCity.countryCode == "GB" }

        val passengers = namedPassengers(108)
        // The UK travel consent shows its disclaimer beside its checkbox.
        val consent = passengers.view("vutc_uk_consent_header").parent as ViewGroup
        // single() fails unless exactly one non-empty text that is not the checkbox shows in the
        // block, so an added label would break this lookup.
        val disclaimer = shown(consent, TextView::class.java).single { it !is CheckBox && it.text.isNotEmpty() }
        assertEquals("Checkout ETA UK disclaimer text", disclaimer.text.toString())

        passengers.view("fp_submit").performClick()
        // The consent error is set on the disclaimer text, not on the checkbox; waitFor polls
        // until it is non-null.
        steps.waitFor("consent error") { disclaimer.error }
        assertFalse(passengers.isFinishing)

        // Ticks the block's only checkbox, giving the consent before the second submit.
        shown(consent, CheckBox::class.java).single().performClick()
        passengers.view("fp_submit").performClick()
        assertTrue(steps.waitFor("saved passengers") { passengers.isFinishing })
    }

    @Test
    fun theChildrenConsentGivenBeforeIsAskedAgainAndUntickedKeepsThePassengersUnsaved() {
        // The children consent is needed only where it was given before (its stored answer), for a
        // trip outside the non-European countries and while no passenger brings a parental permission.
        val stored = PreferenceManager.getDefaultSharedPreferences(steps.app)
        // Invoking the ref with true records the consent as given before the passenger screen
        // exists.
        ChildrenConsentRef(BookingRepositoryHolder(BookingRepository(stored, "children_consent")))(true)

        val passengers = namedPassengers(102)
        val consent = passengers.view("vutc_child_consent_header").parent as ViewGroup
        val title = shown(consent, TextView::class.java).single { it !is CheckBox && it.text.isNotEmpty() }
        assertEquals("Checkout children consent title", title.text.toString())
        val checkBox = shown(consent, CheckBox::class.java).single()
        // The stored answer shows as an already ticked box.
        assertTrue(checkBox.isChecked)

        // This click unticks the stored consent; the click further down ticks it again.
        checkBox.performClick()
        passengers.view("fp_submit").performClick()
        steps.waitFor("consent error") { title.error }
        assertFalse(passengers.isFinishing)

        checkBox.performClick()
        passengers.view("fp_submit").performClick()
        assertTrue(steps.waitFor("saved passengers") { passengers.isFinishing })
    }

    @Test
    fun aChildrenConsentGivenBeforeIsKeptOnATripThatDoesNotAskForIt() {
        // A trip into the United States, one of the non-European countries, asks for no children consent.
        val store = BookingRepositoryHolder(BookingRepository(PreferenceManager.getDefaultSharedPreferences(steps.app), "children_consent"))
        // Same key and preferences as the other children tests, kept in store so the answer can be
        // read back at the end.
        ChildrenConsentRef(store)(true)
        val search = steps.app.appInjector.search.searchPreferences
        val criteria = search.loadState()
        // Only the stored search's arrival country changes, to US, with isDeparture set; the cart
        // still holds ride 102.
        search.saveState(criteria.copy(arrivalCity = criteria.arrivalCity.copy(countryCode = "US"), isDeparture = true))

        namedPassengers(102)
        // The earlier consent is still granted after the screen was built and filled.
        assertTrue(ChildrenConsentCheck(store).isChildrenConsentGranted())
    }

    @Test
    fun untickingTheChildrenConsentMarksItAtOnce() {
        val stored = PreferenceManager.getDefaultSharedPreferences(steps.app)
        ChildrenConsentRef(BookingRepositoryHolder(BookingRepository(stored, "children_consent")))(true)

        val passengers = namedPassengers(102)
        val consent = passengers.view("vutc_child_consent_header").parent as ViewGroup
        val title = shown(consent, TextView::class.java).single { it !is CheckBox && it.text.isNotEmpty() }
        shown(consent, CheckBox::class.java).single().performClick()
        // No submit here: unticking alone must set the title's error.
        steps.waitFor("consent error") { title.error }
    }
}
