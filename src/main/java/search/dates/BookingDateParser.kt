package search.dates

import org.threeten.bp.LocalDate
import org.threeten.bp.MonthDay
import org.threeten.bp.format.DateTimeFormatter

/**
 * Reads a date shown in the search mask ("Mon, 3 Mar", BookingDateConstants.bookingDateFormatter)
 * back into a date. The text has no year: it is the first such day on or after [referenceDate].
 */
class BookingDateParser {

    fun parse(dateString: CharSequence, referenceDate: LocalDate): LocalDate {
        // The weekday before the comma follows from the date, so only day and month are read.
        val dayAndMonth = dateString.toString().substringAfter(", ").trim()
        val monthDay = MonthDay.from(DAY_MONTH.parse(dayAndMonth))
        val date = monthDay.atYear(referenceDate.year)
        return if (date.isBefore(referenceDate)) monthDay.atYear(referenceDate.year + 1) else date
    }

    private companion object {
        // The day and month part of BookingDateConstants.bookingDateFormatter, in the same locale.
        val DAY_MONTH: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM")
    }
}
