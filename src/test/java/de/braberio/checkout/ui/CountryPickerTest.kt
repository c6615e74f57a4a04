package de.braberio.checkout.ui

import android.widget.EditText
import android.widget.TextView
import app.country.ui.CountryPickerFragment
import com.google.android.material.textfield.TextInputLayout
import app.model2.SelectedProductType
import de.braberio.checkout.ui.passenger.input.PassengerActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** A child travels with documents: its citizenship is chosen in the country picker that the passenger form opens. */
@RunWith(RobolectricTestRunner::class)
class CountryPickerTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theCountrySearchedAndPickedIsTheChildsCitizenship() {
        val trip = "102:0:1:" + LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)
        runBlocking { steps.app.appInjector.searchResults.tripCartSync(trip, arrayListOf(SelectedProductType("children", "children", 1))) }
        Robolectric.buildActivity(CheckoutActivity::class.java).setup().get()
        val passengers = Robolectric.buildActivity(PassengerActivity::class.java, steps.started()).setup().get()
        // The field is a picker: the layout hands its click listener on to the text field inside it, which the user taps.
        val citizenship = steps.waitFor("citizenship field") { passengers.view("ipf_citizenship").takeIf { it.isShown } as? TextInputLayout }
        citizenship.editText!!.performClick()

        val picker = steps.waitFor("country picker") {
            passengers.supportFragmentManager.fragments.filterIsInstance<CountryPickerFragment>().firstOrNull()
        }
        val sheet = steps.waitFor("country list") { picker.dialog?.window?.decorView?.takeIf { picker.binding.recyclerView.isShown && picker.binding.recyclerView.childCount > 0 } }
        // The first row of each initial shows that letter as its heading.
        steps.waitFor("letter heading") { shown(sheet, TextView::class.java).firstOrNull { it.text == "A" } }
        assertTrue(shown(sheet, TextView::class.java).none { it.text == "true" || it.text == "false" })
        // The header's search button (the arrow beside it closes the sheet).
        sheet.findViewById<android.view.View>(passengers.resources.getIdentifier("fcp_search_button", "id", passengers.packageName)).performClick()
        steps.waitFor("search field") { shown(sheet, EditText::class.java).firstOrNull() }.setText("swed")
        val row = steps.waitFor("searched row") { shown(sheet, TextView::class.java).firstOrNull { it.text == "Sweden" }.takeIf { shown(sheet, TextView::class.java).none { v -> v.text == "Germany" } } }
        generateSequence(row as android.view.View) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()

        steps.waitFor("chosen citizenship") { citizenship.editText!!.text.toString().takeIf { it == "Sweden" || it == "SE" } }
        assertTrue(passengers.supportFragmentManager.fragments.none { it is CountryPickerFragment && it.isAdded })
    }
}
