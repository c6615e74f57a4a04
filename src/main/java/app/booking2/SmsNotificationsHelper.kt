/*
 * Works out where SMS notifications go from stored preferences. The SMS notification preference
 * wins when it is set. Otherwise buildSmsNotificationData falls back to the stored phone number
 * and splits it into region, calling code and national number with libphonenumber.
 */
package app.booking2

import app.passenger3.SmsNotificationsData
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import reservation.payment.PhoneNumberPreference
import preferences.SmsNotificationsPreference

class SmsNotificationsHelper(
    val smsNotificationsStore: SmsNotificationsPreference,
    val phoneNumberProvider: PhoneNumberPreference,
    val phoneUtil: PhoneNumberUtil
) {
    fun getSmsRecipient(): String? =
        if (smsNotificationsStore.preference.isSet()) {
            // Joins the ISD code and the phone number with no separator in between.
            smsNotificationsStore.get().let { it.isdCode + it.phoneNumber }
        } else {
            null
        }


    /**
     * @return Data to sync a notifications for sms
     */
    fun buildSmsNotificationData(): SmsNotificationsData? =
        if (smsNotificationsStore.preference.isSet()) {
            smsNotificationsStore.get()
                .let {
                    SmsNotificationsData(
                        countryCode = it.countryCode,
                        isdCode = it.isdCode,
                        phoneNumber = it.phoneNumber
                    )
                }
        } else if (phoneNumberProvider.isSet()) {
            phoneNumberProvider.get()
                .let {
                    // Parsing with a null default region succeeds only for numbers in
                    // international "+" format, which is why a missing "+" is added first.
                    val normalizedPhoneNumber = if (it.startsWith("+")) it else "+$it"
                    try {
                        phoneUtil.parse(normalizedPhoneNumber, null)
                    } catch (e: NumberParseException) {
                        // An unparseable number makes the whole result null.
                        null
                    }
                }
                ?.let { number ->

                    val phoneNumber = number.nationalNumber.toString()
                    // Maps the numeric calling code to an ISO region code, for example 49 to "DE";
                    // libphonenumber returns "ZZ" for an unknown code.
                    val isoCountryCode = phoneUtil.getRegionCodeForCountryCode(number.countryCode)
                    // The ISD code is the numeric calling code without a leading "+".
                    val countryCode = number.countryCode.toString()

                    SmsNotificationsData(
                        countryCode = isoCountryCode,
                        isdCode = countryCode,
                        phoneNumber = phoneNumber
                    )
                }
        } else {
            null
        }
}
