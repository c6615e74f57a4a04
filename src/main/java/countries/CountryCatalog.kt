/*
 * Turns ISO country codes into picker entries with a localized name, a flag URL, a three-letter
 * code and a dialing prefix, sorted by name. An empty input list stands for every country the JVM
 * knows.
 */
package countries

import com.google.i18n.phonenumbers.PhoneNumberUtil
import picker.PickerCountry
import app.checkout5.CheckoutUtils
import checkout.CheckoutComponentAdapter
import app.checkout6.ComponentDispatcher
import java.util.Locale

class CountryCatalog(
    val buildCountryFlagUrl: CheckoutUtils,
    val getCountryName: ComponentDispatcher,
    val getIsO3Code: CheckoutComponentAdapter,
) {

    fun buildCountryInfos(countryCodes: List<String>): List<PickerCountry> {
        val codes = countryCodes.ifEmpty {
            Locale.getISOCountries().toSet()
        }

        // Names use the default locale's language, so the sort order follows that display
        // language. An unknown region gets the prefix "+0" from libphonenumber.
        return codes.map { countryCode ->
            PickerCountry(
                code = countryCode,
                name = Locale(Locale.getDefault().language, countryCode).displayCountry,
                flagUrl = buildCountryFlagUrl.countryFlagUrl(countryCode),
                is03Code = Locale("", countryCode).isO3Country,
                isdCode = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode),
            )
        }.sortedBy { it.name }
    }
}
