package app.phone2

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Holds the PhoneNumberUtil that the phone input reads country calling codes from.
 */
class PhoneNumberFormatter(
    val phoneNumberUtil: PhoneNumberUtil
)
