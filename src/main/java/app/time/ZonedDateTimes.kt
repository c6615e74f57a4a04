package app.time

import app.model2.DateTime
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

/** The instant in its own time zone. */
fun DateTime.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.of(timeZone))

/** Whether both fall on the same calendar day, each date taken in its own zone. */
fun ZonedDateTime.isSameDay(other: ZonedDateTime): Boolean = toLocalDate() == other.toLocalDate()
