/*
 * Turns a country code into that country's display name in the locale that LocaleProvider2
 * supplies, reading the locale again on every call.
 */
package app.config4

import app.text.LocaleProvider2
import java.util.Locale

class CountryNameProvider(private val getUserDisplayLanguage: LocaleProvider2) {

    fun getCountryName(countryCode: String): String {
        val locale = getUserDisplayLanguage.locale
        return Locale("", countryCode).getDisplayCountry(locale)
    }

    operator fun invoke(countryCode: String): String = getCountryName(countryCode)

}
