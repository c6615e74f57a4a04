package app.phone2

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Responsible for extracting the country ISO code from a phone number.
 */
class CountryIsoExtractor(
    private val phoneNumberUtil: PhoneNumberUtil
) {
    fun extract(fullPhoneNumber: String): String {
        return try {
            val phoneNumber = phoneNumberUtil.parse(fullPhoneNumber, null)
            // A null from j becomes an empty string, the same value a parse failure gives, so
            // callers can't tell them apart.
            phoneNumberUtil.getRegionCodeForNumber(phoneNumber) ?: ""
        } catch (e: NumberParseException) {
            // If parsing fails and we can't extract, return empty string
            ""
        }
    }
}
