/*
 * Keeps the SMS phone-number form in observable fields that a data-bound view reads and writes: a
 * flag URL, the ISD code, the local number and an error event. The init block fills these from the
 * device locale, and the country picker callback and setPhoneNumber overwrite them later.
 * buildPhoneNumber and isValid apply the same rule: the ISD code and the number must both be
 * non-blank, and their joined text must start with '+' and be longer than four characters.
 * buildPhoneNumber returns the data or null, while isValid returns a flag and sets errorEvent when
 * the check fails.
 */
package consent6

import app.checkout5.CheckoutUtils
import app.factory.AccessibilityTextFlow
import app.passenger3.SmsNotificationsData
import app.phone.PhoneNumberHolder
import app.phone2.PhoneNumberFormatter
import app.resource.ids.StringResources
import androidx.databinding.ObservableInt as IntObservable
import androidx.databinding.ObservableField
import app.binding.onPropertyChanged
import theme.StringResolver
import java.util.Locale
import picker.ParcelablePickerCountry

class PhoneInputState(
    /** Opens the country picker; it is handed the callback that takes the picked country. */
    @JvmField val countryPickerLauncher: Function1<*, *>,
    private val getStringFromResId: StringResolver,
    private val getCountryCodeFromIsoCode: PhoneNumberFormatter,
    getDefaultSmsNotificationData: PhoneNumberHolder,
    private val buildCountryFlagUrl: CheckoutUtils,
) {
    /**
     * Holds the flag URL built from a region code, not the region code itself.
     */
    @JvmField val regionCode = ObservableField<String>()
    @JvmField val isdCode = ObservableField<String>()
    /**
     * isValid sets this to the invalid_phone_number resource id when validation fails.
     */
    @JvmField val errorEvent = IntObservable()
    @JvmField val phoneNumber =
        ObservableField<String>().apply {
            // On each change, one leading '0' is removed and the rest is written back; for
            // example, "0151" becomes "151".
            onPropertyChanged {
                val text = get()
                if (text != null && text.isNotEmpty() && text[0] == '0') {
                    set(text.substring(1))
                }
            }
        }
    @JvmField val canSubmit = AccessibilityTextFlow(this, arrayOf<Any?>(isdCode, phoneNumber), 13)

    init {
        // Uses the locale's country if phoneNumberUtil lists it as supported, otherwise "DE".
        val defaultRegionCode =
            getDefaultSmsNotificationData.phoneNumberUtil.getSupportedRegions()
                .firstOrNull { Locale.getDefault().country == it } ?: "DE"
        // Puts '+' in front of the numeric calling code that phoneNumberUtil looks up for the
        // region.
        val defaultIsdCode =
            "+${getDefaultSmsNotificationData.phoneNumberUtil.getCountryCodeForRegion(defaultRegionCode)}"
        if (defaultRegionCode.isNotEmpty()) {
            regionCode.set(CheckoutUtils.countryFlagUrl(defaultRegionCode))
        }
        isdCode.set(defaultIsdCode)
        // Starts with an empty number, which buildPhoneNumber and isValid treat as missing.
        phoneNumber.set("")
    }

    fun buildPhoneNumber(): SmsNotificationsData? {
        // A null or blank ISD code or number returns null at once.
        val validIsdCode = isdCode.get().takeIf { !it.isNullOrBlank() } ?: return null
        val validPhoneNumber = phoneNumber.get().takeIf { !it.isNullOrBlank() } ?: return null
        val fullNumber = validIsdCode + validPhoneNumber
        // For example, "+49" plus "12" gives "+4912", five characters, which passes; "+49" plus
        // "1" gives four characters, which fails.
        return if (fullNumber.startsWith("+") && fullNumber.length > 4) {
            return SmsNotificationsData(
                countryCode = getCountryCodeFromIsoCode.phoneNumberUtil.getRegionCodeForCountryCode(isdCode.get()!!.toInt()),
                isdCode = isdCode.get()!!,
                phoneNumber = phoneNumber.get()!!,
            )
        } else {
            null
        }
    }

    /** The country picked in the country picker: its flag and ISD code replace the current ones. */
    fun onPhoneNumberCountrySelected(country: ParcelablePickerCountry) {
        regionCode.set(CheckoutUtils.countryFlagUrl(country.code))
        // A country without an ISD code keeps the current one.
        country.isdCode?.let { isdCode.set(it) }
    }

    fun setPhoneNumber(smsData: SmsNotificationsData) {
        // An empty country code leaves the flag as it is, while the ISD code and number are always
        // overwritten; the number still passes through the leading-zero listener.
        if (smsData.countryCode.isNotEmpty()) {
            regionCode.set(CheckoutUtils.countryFlagUrl(smsData.countryCode))
        }
        isdCode.set(smsData.isdCode)
        phoneNumber.set(smsData.phoneNumber)
    }

    /**
     * A successful check leaves errorEvent untouched.
     */
    fun isValid(): Boolean {
        val validIsdCode = isdCode.get().takeIf { !it.isNullOrBlank() }
        val validPhoneNumber = phoneNumber.get().takeIf { !it.isNullOrBlank() }
        return if (validIsdCode == null || validPhoneNumber == null) {
            errorEvent.set(StringResources.invalid_phone_number)
            false
        } else {
            val fullNumber = "$validIsdCode$validPhoneNumber"
            if (fullNumber.startsWith("+") && fullNumber.length > 4) {
                true
            } else {
                errorEvent.set(StringResources.invalid_phone_number)
                false
            }
        }
    }
}
