package formatters

import org.threeten.bp.format.DateTimeFormatter

/** The app's shared formatters. */
object Formatters {
    /** Hours and minutes, e.g. "07:05". */
    @JvmStatic
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
}
