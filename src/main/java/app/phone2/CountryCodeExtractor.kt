package app.phone2

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Responsible for extracting the country code from a phone number.
 */
class CountryCodeExtractor(
    private val phoneNumberUtil: PhoneNumberUtil
) {
    /**
     * Prefixes "+" to the parsed value. Returns an empty string on NumberParseException instead of
     * throwing.
     */
    fun extract(fullPhoneNumber: String): String {
        return try {
            val phoneNumber = phoneNumberUtil.parse(fullPhoneNumber, null)
            "+${phoneNumber.countryCode}"
        } catch (e: NumberParseException) {
            // If parsing fails, return empty string
            ""
        }
    }
}
