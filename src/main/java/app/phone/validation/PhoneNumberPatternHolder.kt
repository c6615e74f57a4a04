package app.phone.validation

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.regex.Pattern

/**
 * Holder that provides a phone number util [PhoneNumberUtil] and a loaded pattern.
 *
 * @param phoneNumberUtil util to parse phone numbers.
 * @param phoneNumberRegexPattern loaded pattern.
 */
class PhoneNumberPatternHolder(
    val phoneNumberUtil: PhoneNumberUtil,
    val phoneNumberRegexPattern: Pattern,
)
