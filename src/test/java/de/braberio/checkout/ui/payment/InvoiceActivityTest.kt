/*
 * Covers the invoice address flow. The first test goes from a checkout with a named passenger,
 * through the payment card's invoice switch, to InvoiceActivity, where it fills the form, picks
 * the country, and checks the saved fields in the default shared preferences and the summary back
 * on the checkout. The second test builds InvoiceActivity on its own and checks that a submit with
 * missing fields keeps it open and stores nothing. The form is reached through the fragment's
 * binding in both.
 */
package de.braberio.checkout.ui.payment

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.checkout2.InvoiceFragment
import app.country.ui.CountryPickerFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import de.braberio.checkout.ui.texts
import de.braberio.checkout.ui.view
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/** The checkout's need-invoice switch, with no invoice address yet, opens the invoice address form, which stores the address it saves. */
@RunWith(RobolectricTestRunner::class)
class InvoiceActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    /**
     * Polls until the fragment tagged "InvoiceFragment" is added, then returns its binding,
     * through which the tests reach the form's layouts and submit button.
     */
    private fun form(invoice: InvoiceActivity) =
        steps.waitFor("invoice form") { invoice.supportFragmentManager.findFragmentByTag("InvoiceFragment") as InvoiceFragment? }.binding

    @Test
    fun theFormSavesTheAddressThatTheCheckoutSummarizes() {
        val checkout = steps.checkoutWithPassenger()
        // The buy button is enabled only once the payment card has loaded, so the invoice switch
        // is clicked on a loaded card.
        steps.waitFor("payment method") { checkout.view("vcc_buy_button").isEnabled }
        // The switch of the payment card's invoice row.
        val needInvoice = shown(checkout.view("vpi_invoice_icon").parent as ViewGroup, SwitchMaterial::class.java).single()
        // No invoice address is stored yet, so this click starts InvoiceActivity instead of just
        // toggling.
        needInvoice.performClick()
        val toInvoice = steps.started()
        assertEquals(InvoiceActivity::class.java.name, toInvoice.component!!.className)

        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java, toInvoice).setup().get()
        val form = form(invoice)
        form.firstNameLayout.editText!!.setText("Anna")
        form.lastNameLayout.editText!!.setText("Berg")
        form.streetLayout.editText!!.setText("Hauptstr. 1")
        form.zipCodeLayout.editText!!.setText("10115")
        form.cityLayout.editText!!.setText("Berlin")
        // The country is chosen in the picker that the country field opens.
        form.countryLayout.editText!!.performClick()
        // The country field opens a CountryPickerFragment as a dialog; its list counts as loaded
        // once the recycler view has children.
        val picker = steps.waitFor("country picker") { invoice.supportFragmentManager.fragments.filterIsInstance<CountryPickerFragment>().firstOrNull() }
        val sheet = steps.waitFor("country list") { picker.dialog?.window?.decorView?.takeIf { picker.binding.recyclerView.childCount > 0 } }
        sheet.findViewById<View>(invoice.resources.getIdentifier("fcp_search_button", "id", invoice.packageName)).performClick()
        steps.waitFor("search field") { shown(sheet, EditText::class.java).firstOrNull() }.setText("germ")
        val row = steps.waitFor("searched row") { shown(sheet, TextView::class.java).firstOrNull { it.text == "Germany" } }
        // The matching text view may not be clickable itself, so the walk goes up through its
        // parents to the first view with a click listener, the row.
        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        steps.waitFor("chosen country") { form.countryLayout.editText!!.text.toString().takeIf { it == "Germany" } }
        form.submitButton.performClick()

        steps.waitFor("saved address") { invoice.isFinishing }
        // RESULT_OK with the finishing activity is what the checkout receives below.
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).resultCode)
        val stored = PreferenceManager.getDefaultSharedPreferences(invoice)
        assertEquals("Berg", stored.getString("person_last_name", null))
        // The country is stored as its code, DE, though the field shows Germany.
        assertEquals("DE", stored.getString("country_code", null))
        // The checkout, paused behind the form, gets its result and comes back to the front (as its
        // ActivityController would resume it), where the payment card's invoice row sums the address up.
        shadowOf(Looper.getMainLooper()).runPaused { ReflectionHelpers.callInstanceMethod<Any?>(Activity::class.java, checkout, "performPause") }
        // The result is delivered while the checkout is paused, as it would be while a form covers
        // it.
        shadowOf(checkout).receiveResult(toInvoice, shadowOf(invoice).resultCode, shadowOf(invoice).resultIntent)
        // Activity's non-public performResume(boolean, String) is called through reflection to
        // bring the checkout back to the front.
        shadowOf(Looper.getMainLooper()).runPaused {
            ReflectionHelpers.callInstanceMethod<Any?>(Activity::class.java, checkout, "performResume", from(Boolean::class.javaPrimitiveType!!, false), from(String::class.java, "resume"))
        }
        // runCatching turns waitFor's timeout into an AssertionError that lists the checkout's
        // texts; the summary puts name, street, and zip code, city and country on three lines.
        runCatching { steps.waitFor("invoice summary") { checkout.texts().firstOrNull { it == "Anna Berg\nHauptstr. 1\n10115 Berlin Germany" } } }
            .onFailure { throw AssertionError("No invoice summary in " + checkout.texts()) }
    }

    @Test
    fun aMissingRequiredFieldKeepsTheFormOpenWithItsError() {
        // Built without an intent, so no cart or checkout is needed for the validation check.
        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java).setup().get()
        val form = form(invoice)
        form.firstNameLayout.editText!!.setText("Anna")
        form.lastNameLayout.editText!!.setText("Berg")
        form.streetLayout.editText!!.setText("Hauptstr. 1")
        form.zipCodeLayout.editText!!.setText("10115")
        // No city, and no country chosen.
        form.submitButton.performClick()
        steps.waitFor("city error") { form.cityLayout.error }
        // City and country are both empty and show the same error text.
        assertEquals(form.countryLayout.error, form.cityLayout.error)
        // A filled field shows no error.
        assertNull(form.firstNameLayout.error)
        assertFalse(invoice.isFinishing)
        // A rejected submit stores nothing under the address keys.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(invoice).contains("person_last_name"))
    }
}
