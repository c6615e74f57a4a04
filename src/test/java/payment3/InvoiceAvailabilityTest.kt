/*
 * Checks two reads over one shared preferences file: whether invoice payment is offered, and the
 * person details as stored. InvoiceAvailability is built anew after each write, and the flag is
 * tried as missing, false and true; only true makes invoice payment available. The second test
 * writes a business address under the raw keys and reads it back through the store.
 */
package payment3

import android.content.Context
import app.payment2.PersonDetailsStore
import app.payment5.AddressType
import app.paymentprefs.PersonInvoiceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Invoice payment is offered only once the customer asked for an invoice; the invoice address is read back as stored. */
@RunWith(RobolectricTestRunner::class)
class InvoiceAvailabilityTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("invoice", Context.MODE_PRIVATE)
    /**
     * Both stores read the same preferences file, so writes made directly through prefs are
     * visible to them.
     */
    private val store = PersonDetailsStore(PersonInvoiceStore(prefs, "need_invoice", mask = 0), prefs)

    @Test
    fun invoiceIsAvailableOnlyWhenAskedFor() {
        assertFalse(InvoiceAvailability(store).isInvoiceAvailable)
        prefs.edit().putBoolean("need_invoice", false).commit()
        assertFalse(InvoiceAvailability(store).isInvoiceAvailable)
        prefs.edit().putBoolean("need_invoice", true).commit()
        assertTrue(InvoiceAvailability(store).isInvoiceAvailable)
    }

    @Test
    fun businessAddressIsReadBack() {
        // commit writes synchronously, so the read that follows sees every key.
        prefs.edit()
            .putInt("person_type", AddressType.BUSINESS.id)
            .putString("street_no_company", "Hauptstr. 1")
            .putString("tax_number", "DE123")
            .putString("additional_info_company", "Example GmbH")
            .putString("zip_code", "10115")
            .putString("city", "Berlin")
            .putString("country_code", "DE")
            .commit()
        val data = store.getPersonDetails()
        assertEquals(AddressType.BUSINESS, data.addressType)
        assertEquals("Hauptstr. 1", data.address)
        assertEquals("DE123", data.taxNumber)
        assertEquals("Example GmbH", data.additionalAddressOrCompanyName)
        assertEquals("DE", data.countryCode)
    }
}
