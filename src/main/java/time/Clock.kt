package time

import org.threeten.bp.LocalDateTime

/** A time of a booked trip as its local date and time at the station. */
data class Clock(val dateTime: LocalDateTime)
