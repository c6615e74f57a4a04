package formatting

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * The date and time formats of the booking screens, in the device's language: times of day, the
 * searched and passengers' booking dates, the cart summary, my tickets, a ride's date and time,
 * the upcoming trip card, and the spelled-out form read to screen readers.
 */
object BookingDateConstants {
    /** The time of day in the device's style, e.g. "14:05" or "2:05 PM". */
    @JvmField
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    /** e.g. "Mon, 3 Mar" */
    @JvmField
    val bookingDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM")

    /** The day a transfer leg departs on, e.g. "Mon, 3 Mar" */
    @JvmField
    val transferTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM")

    /** The day a trip arrives on, e.g. "Mon, 3 Mar" */
    @JvmField
    val arrivalTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM")

    /** e.g. "Mon, 3 Mar" */
    @JvmField
    val cartSummaryDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM")

    /** e.g. "Mon, 3 Mar 2025" */
    @JvmField
    val myTicketsDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM yyyy")

    /** e.g. "Mon, 3 Mar 2025, 14:05" */
    @JvmField
    val rideDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM yyyy, HH:mm")

    /** e.g. "Mon, 3 Mar, 14:05" */
    @JvmField
    val upcomingTripCardFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE, d MMM, HH:mm")

    /** e.g. "Monday, 3 March 2025, 14:05" */
    @JvmField
    val accessibilityDateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy, HH:mm")
}
