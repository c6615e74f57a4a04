package datetime

import app.model2.DateTime
import de.braberio.network.entity.RemoteDateTime
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/** The local date and time of this instant in its own time zone. */
fun DateTime.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.of(timeZone))

/** The calendar date of this instant in its own time zone. */
fun DateTime.toLocalDate(): LocalDate = toLocalDateTime().toLocalDate()

/** The API's date and time as the app's [DateTime]. */
fun RemoteDateTime.toDateTime(): DateTime = DateTime(epochSecond, tz)
