package app.util.time

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** True when both are the same calendar day. */
fun isSameDate(first: LocalDate, second: LocalDate): Boolean = first.isEqual(second)

/** The date in the given format. */
fun formatDate(date: LocalDate, formatter: DateTimeFormatter): String = formatter.format(date)
