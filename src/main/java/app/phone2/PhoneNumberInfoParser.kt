package app.phone2

import app.passenger3.SmsNotificationsData

/**
 * Phone Number Parser
 * Uses the libphonenumber library for international phone number parsing.
 */
class PhoneNumberInfoParser(
    private val getCountryIso: CountryIsoExtractor,
    private val getCountryCode: CountryCodeExtractor,
    private val getNationalPhoneNumber: NationalNumberExtractor
) {

    /**
     * Parses phone number information from a full phone number string.
     *
     * @param fullPhoneNumber The full phone number, with or without a leading country code
     * @return SmsNotificationsData containing country ISO, country code, and phone number
     */
    fun parse(fullPhoneNumber: String): SmsNotificationsData {
        // The input is parsed three times, once per extractor, and each field falls back to an
        // empty string independently. An unparseable number gives three empty fields, not an
        // error.
        return SmsNotificationsData(
            countryCode = getCountryIso.extract(fullPhoneNumber),
            isdCode = getCountryCode.extract(fullPhoneNumber),
            phoneNumber = getNationalPhoneNumber.extract(fullPhoneNumber)
        )
    }
}
