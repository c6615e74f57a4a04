package timeformat

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/** Formats a time with a given formatter. */
object TimeFormatting {
    @JvmStatic
    fun format(time: TemporalAccessor, formatter: DateTimeFormatter): String = formatter.format(time)
}
