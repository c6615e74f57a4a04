package consent6

import app.checkout5.CheckoutUtils
import app.phone.PhoneNumberHolder
import app.phone2.PhoneNumberFormatter
import theme.StringResolver

/**
 * Creates the phone number entry (PhoneInputState) of the reservation contact and of the SMS
 * reservation; the callback it is given is told the country the user picks.
 */
class PhoneNumberUiModelFactory(
    private val getStringFromResId: StringResolver,
    private val getCountryCodeFromIsoCode: PhoneNumberFormatter,
    private val getDefaultSmsNotificationData: PhoneNumberHolder,
    private val buildCountryFlagUrl: CheckoutUtils,
) {
    operator fun invoke(onCountrySelected: Function1<*, *>): PhoneInputState = PhoneInputState(
        onCountrySelected,
        getStringFromResId,
        getCountryCodeFromIsoCode,
        getDefaultSmsNotificationData,
        buildCountryFlagUrl,
    )
}
