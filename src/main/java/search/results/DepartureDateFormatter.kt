/*
 * Formats a departure date with the shared booking date formatter and inserts the result into the
 * given string resource as its format argument.
 */
package search.results

import android.content.Context
import androidx.annotation.StringRes
import formatting.BookingDateConstants
import org.threeten.bp.LocalDate as CalendarDate

class DepartureDateFormatter(private val context: Context) {
    fun formatDepartureDate(
        @StringRes stringResId: Int,
        availableDepartureDate: CalendarDate,
    ): String =
        BookingDateConstants.bookingDateFormatter
            .format(availableDepartureDate)
            .let { formattedDate -> context.getString(stringResId, formattedDate) }
}
