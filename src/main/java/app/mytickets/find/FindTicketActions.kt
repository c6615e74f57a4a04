/*
 * Validates the find-ticket form held by the activity's view model and starts the ticket lookup
 * when both fields pass. Each invoke first tracks an analytics event. It then checks the booking
 * number and the contact information in turn, writing each field's error flag and message into
 * view-model state. Both checks always run, so errors for both fields can show at once, and every
 * failing field tracks its own FormField event. CollectUiEvents forwards the activity's view-model
 * UI events to the activity's handler.
 */
package app.mytickets.find

import analytics3.FormField
import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.provider.ProviderHolder
import de.braberio.orders.ui.mytickets.FindTicketActivity
import kotlinx.coroutines.launch
import app.resource.ids.StringResources

internal class CollectUiEvents(
    private val activity: FindTicketActivity,
) : () -> Unit {

    override fun invoke() {
        activity.handleUiEvent(activity.viewModelUiEvents)
    }
}

internal class FindTicketActions(
    private val activity: FindTicketActivity,
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel

        // Tracked on every submit, before any field is checked.
        viewModel.analytics.track(ProviderHolder(19))

        val booking = viewModel.bookingNumber.value
        val bookingNumberError = viewModel.bookingNumberError
        val isBookingNumberError = viewModel.isBookingNumberError
        val strings = viewModel.stringProvider

        // Stays true unless the blank check below fails; it is combined with the contact result at
        // the end.
        var isBookingNumberValid = true
        if (booking.isNullOrBlank()) {
            viewModel.analytics.track(ProviderHolder(FormField.BOOKING_NUMBER))
            isBookingNumberError.value = true
            bookingNumberError.value = strings.getStringResource(StringResources.payment_error_toast_fill_field_text)
            isBookingNumberValid = false
        } else {
            // Clearing the flag and message on success removes an error left from an earlier
            // submit.
            isBookingNumberError.value = false
            bookingNumberError.value = ""
        }

        val contact = viewModel.contactInformation.value
        val contactInformationError = viewModel.contactInformationError
        val isContactInformationError = viewModel.isContactInformationError
        var isContactInformationValid = true
        if (contact.isNullOrBlank()) {
            viewModel.analytics.track(ProviderHolder(FormField.CONTACT_INFORMATION))
            isContactInformationError.value = true
            contactInformationError.value = strings.getStringResource(StringResources.payment_error_toast_fill_field_text)
            isContactInformationValid = false
        } else {
            // matches() requires the whole value to fit the email pattern, not just part of it.
            val isValidEmail = Patterns.EMAIL_ADDRESS.matcher(contact).matches()
            if (isValidEmail) {
                isContactInformationError.value = false
                contactInformationError.value = ""
            } else {
                // The phone path runs only for values that are not emails: a regex pre-check, then
                // a possibility check.
                val phoneNumberValidator = viewModel.phoneNumberValidator
                var isValidPhone = phoneNumberValidator.phoneNumberRegexPattern.matcher(contact).matches()

                // A number matching the pattern counts if it is possible without a region or in any supported region.
                if (isValidPhone) {
                    isValidPhone = phoneNumberValidator.phoneNumberUtil.isPossibleNumber(contact, null)

                    if (!isValidPhone) {
                        // Stops at the first region that accepts the number; if no region does,
                        // isValidPhone stays false.
                        for (region in phoneNumberValidator.phoneNumberUtil.supportedRegions) {
                            isValidPhone = phoneNumberValidator.phoneNumberUtil.isPossibleNumber(contact, region)
                            if (isValidPhone) {
                                break
                            }
                        }
                    }
                }

                if (isValidPhone) {
                    isContactInformationError.value = false
                    contactInformationError.value = ""
                } else {
                    viewModel.analytics.track(ProviderHolder(FormField.CONTACT_INFORMATION))
                    isContactInformationError.value = true
                    // Uses a different message from the blank case, because here the value is
                    // present but neither an email nor a phone number, e.g. "abc".
                    contactInformationError.value = strings.getStringResource(StringResources.invalid_email_or_phone_number)
                    isContactInformationValid = false
                }
            }
        }

        // Kotlin's infix `and` evaluates both operands; the lookup starts only when both fields
        // passed.
        if (isContactInformationValid and isBookingNumberValid) {
            viewModel.errorMessage.value = ""
            // Drops leading and trailing characters up to and including space, so " 0151 " becomes
            // "0151".
            val contactInformation = viewModel.contactInformation.value.trim { it <= ' ' }
            // Loading is set before the launch so the screen shows progress while findTicket runs
            // on the view model's dispatcher.
            viewModel.isLoading.value = true
            viewModel.viewModelScope.launch(viewModel.dispatcher) {
                viewModel.findTicket(booking, contactInformation)
            }
        }
    }
}
