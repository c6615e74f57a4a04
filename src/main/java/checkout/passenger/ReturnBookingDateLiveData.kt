/*
 * Shows the form's return date as text; get() formats returnBookingDate on every call and yields
 * null while no date is set.
 */
package checkout.passenger

import androidx.databinding.Observable
import formatting.BookingDateConstants
import androidx.databinding.ObservableField

internal class ReturnBookingDateLiveData(
    private val context: PassengerFormState,
    vararg dependencies: Observable
) : ObservableField<String>(*dependencies) {

    override fun get(): String? {
        val bookingDate = context.returnBookingDate.get() ?: return null
        return BookingDateConstants.bookingDateFormatter.format(bookingDate)
    }

}
