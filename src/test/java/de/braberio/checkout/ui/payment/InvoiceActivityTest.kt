package de.braberio.checkout.ui.payment

import android.app.Activity
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import app.checkout2.InvoiceFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import de.braberio.checkout.ui.CheckoutSteps
import de.braberio.checkout.ui.shown
import de.braberio.checkout.ui.view
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The checkout's need-invoice switch, with no invoice address yet, opens the invoice address form, which stores the address it saves. */
@RunWith(RobolectricTestRunner::class)
class InvoiceActivityTest {

    @get:Rule
    val steps = CheckoutSteps()

    @Test
    fun theNeedInvoiceSwitchOpensTheFormWhichSavesTheAddress() {
        val checkout = steps.checkoutWithPassenger()
        steps.waitFor("payment method") { checkout.view("vcc_buy_button").isEnabled }
        // The switch of the payment card's invoice row.
        val needInvoice = shown(checkout.view("vpi_invoice_icon").parent as ViewGroup, SwitchMaterial::class.java).single()
        needInvoice.performClick()
        val toInvoice = steps.started()
        assertEquals(InvoiceActivity::class.java.name, toInvoice.component!!.className)

        val invoice = Robolectric.buildActivity(InvoiceActivity::class.java, toInvoice).setup().get()
        val form = steps.waitFor("invoice form") { invoice.supportFragmentManager.findFragmentByTag("InvoiceFragment") as InvoiceFragment? }.binding
        form.firstNameLayout.editText!!.setText("Anna")
        form.lastNameLayout.editText!!.setText("Berg")
        form.streetLayout.editText!!.setText("Hauptstr. 1")
        form.zipCodeLayout.editText!!.setText("10115")
        form.cityLayout.editText!!.setText("Berlin")
        form.submitButton.performClick()

        steps.waitFor("saved address") { invoice.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).resultCode)
        val stored = PreferenceManager.getDefaultSharedPreferences(invoice)
        assertEquals("Berg", stored.getString("person_last_name", null))
        assertEquals("Berlin", stored.getString("city", null))
    }
}
