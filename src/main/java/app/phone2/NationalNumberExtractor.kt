package app.phone2

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Responsible for extracting the national number (without country code) from a phone number.
 */
class NationalNumberExtractor(
    private val phoneNumberUtil: PhoneNumberUtil
) {
    /**
     * Returns field b as text, or an empty string on NumberParseException. It never throws that
     * exception.
     */
    fun extract(fullPhoneNumber: String): String {
        return try {
            val phoneNumber = phoneNumberUtil.parse(fullPhoneNumber, null)
            phoneNumber.nationalNumber.toString()
        } catch (e: NumberParseException) {
            // If parsing fails, return empty string
            ""
        }
    }
}
