// Stands in for the Usercentrics consent SDK's date of a recorded decision, which no registry serves,
// under the name the sources give it.
package dates

import java.text.DateFormat
import java.util.Calendar

/** A point in time given in milliseconds since the epoch, as a calendar in the device's time zone. */
class TimestampDate(timestamp: Long) {
    val calendar: Calendar = Calendar.getInstance().apply { timeInMillis = timestamp }

    companion object {
        /** The history table's date format: the device locale's short date and time. */
        val formatter: Lazy<DateFormat> = lazy { DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT) }
    }
}
