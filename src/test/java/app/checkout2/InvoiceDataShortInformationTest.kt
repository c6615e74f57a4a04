/*
 * Writes address fields straight into a private SharedPreferences file under the keys the person
 * details store reads, then asks InvoiceDataShortInformation for its text. The summary gets the
 * country name from the same kind of provider the test uses to build the expected text, so the
 * assertion does not depend on the locale. A non-empty company adds a line after the name, and
 * removing the city yields an empty string.
 */
package app.checkout2

import android.content.Context
import app.booking.store.InvoiceStoreHolder
import app.config4.CountryNameProvider
import app.payment2.PersonDetailsStore
import app.paymentprefs.PersonInvoiceStore
import app.text.LocaleProvider2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.StringResolver

/** The payment screen's invoice summary: the stored address as lines, empty while a required part is missing. */
@RunWith(RobolectricTestRunner::class)
class InvoiceDataShortInformationTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("invoice_summary", Context.MODE_PRIVATE)
    /**
     * One prefs file backs both PersonInvoiceStore and PersonDetailsStore, so values written by
     * storeAddress are the ones the summary reads.
     */
    private val summary = InvoiceDataShortInformation(
        InvoiceStoreHolder(PersonDetailsStore(PersonInvoiceStore(prefs, "need_invoice", mask = 0), prefs)),
        CountryNameProvider(LocaleProvider2(StringResolver(context))),
    )

    /**
     * commit writes synchronously, so the next buildShortInformation call already sees the new
     * values.
     */
    private fun storeAddress(company: String) = prefs.edit()
        .putString("person_first_name", "Erika")
        .putString("person_last_name", "Muster")
        .putString("street_no_company", "Hauptstr. 1")
        .putString("additional_info_company", company)
        .putString("zip_code", "10115")
        .putString("city", "Berlin")
        .putString("country_code", "DE")
        .commit()

    @Test
    fun storedAddressBecomesLines() {
        storeAddress(company = "")
        // Building the expected country name through the provider keeps the test independent of
        // the device language.
        val country = CountryNameProvider(LocaleProvider2(StringResolver(context)))("DE")
        // With an empty company the result has three lines: name, street, then zip code, city and
        // country name.
        assertEquals("Erika Muster\nHauptstr. 1\n10115 Berlin $country", summary.buildShortInformation())

        storeAddress(company = "Example GmbH")
        // A non-empty company becomes its own line between the name and the street.
        assertEquals("Erika Muster\nExample GmbH\nHauptstr. 1\n10115 Berlin $country", summary.buildShortInformation())
    }

    @Test
    fun missingCityGivesNoSummary() {
        storeAddress(company = "")
        // Only the city is removed after a full store, which shows that one missing part empties
        // the whole summary.
        prefs.edit().remove("city").commit()
        assertEquals("", summary.buildShortInformation())
    }
}
