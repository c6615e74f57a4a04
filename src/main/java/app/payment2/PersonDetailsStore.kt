/*
 * Builds InvoicePaymentData from the person's invoice details kept in SharedPreferences under
 * fixed keys, reading them fresh on each call.
 */
package app.payment2

import android.content.SharedPreferences
import app.country.CountryNames
import app.payment5.AddressTypeFactory
import app.payment5.InvoicePaymentData
import app.paymentprefs.PersonInvoiceStore

class PersonDetailsStore(
        val personStore: PersonInvoiceStore,
        val preferences: SharedPreferences
) {

    /**
     * Same as getPersonDetails, under the name the invoice summary reads it by.
     */
    fun get(): InvoicePaymentData = getPersonDetails()

    fun getPersonDetails(): InvoicePaymentData {
        // A missing person_type is read as 0 before AddressTypeFactory.fromId converts it.
        val addressType = AddressTypeFactory.fromId(
                preferences.getInt("person_type", 0)
        )

        // A stored country_code string wins. Otherwise an int stored under country is used as an
        // index into CountryNames.countries, and with neither key the code is empty. Example: if
        // only country = 2 is stored, the result is the entry at index 2.
        val countryCode: String = when {
            preferences.contains("country_code") -> preferences.getString("country_code", null)!!
            preferences.contains("country") -> CountryNames.countries.value[preferences.getInt("country", 0)]
            else -> ""
        }

        // Missing text keys default to empty strings. The name and lastName values pass
        // getString's nullable result through without the non-null assertion.
        return InvoicePaymentData(
                addressType = addressType,
                name = preferences.getString("person_first_name", ""),
                lastName = preferences.getString("person_last_name", ""),
                address = preferences.getString("street_no_company", "")!!,
                taxNumber = preferences.getString("tax_number", "")!!,
                additionalAddressOrCompanyName = preferences.getString("additional_info_company", "")!!,
                zipCode = preferences.getString("zip_code", "")!!,
                city = preferences.getString("city", "")!!,
                countryCode = countryCode
        )

    }

}
