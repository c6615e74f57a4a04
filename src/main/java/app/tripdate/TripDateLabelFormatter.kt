package app.tripdate

import formatting.BookingDateConstants
import org.threeten.bp.LocalDate

/**
 * The departure date of a trip as its edit sheet shows it, in the search mask's form ("Mon, 3 Mar").
 * The wiring builds it with its role number ([kind]); it has this one role.
 */
class TripDateLabelFormatter(val kind: Int) {
    operator fun invoke(date: LocalDate): String = BookingDateConstants.bookingDateFormatter.format(date)
}
