/*
 * Shows the form's booking date as text; get() formats the current date on every call, and the
 * passed dependencies trigger change notifications.
 */
package checkout.passenger

import androidx.databinding.Observable
import formatting.BookingDateConstants
import androidx.databinding.ObservableField

internal class BookingDateLiveData(
    private val context: PassengerFormState,
    vararg dependencies: Observable
) : ObservableField<String>(*dependencies) {

    override fun get(): String? {
        // Without a date, this returns null instead of formatted text.
        val bookingDate = context.bookingDate.get() ?: return null
        return BookingDateConstants.bookingDateFormatter.format(bookingDate)
    }

}
