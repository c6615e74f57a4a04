package app.phone2

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Holds a PhoneNumberUtil and declares no members of its own.
 */
class PhoneNumberFormatter(
    private val phoneNumberUtil: PhoneNumberUtil
)
