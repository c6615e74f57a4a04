package app.phone

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Phone number holder that holds a phone number util for further processing.
 *
 * @param phoneNumberUtil phone number util to hold.
 */
class PhoneNumberHolder(
    val phoneNumberUtil: PhoneNumberUtil,
)
