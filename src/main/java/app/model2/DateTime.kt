package app.model2

import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * An instant in epoch seconds, kept together with its time zone name.
 */
data class DateTime(val epochSecond: Long, val timeZone: String) {
    /** The same instant in epoch milliseconds. */
    val millis: Long get() = epochSecond * 1000

    /** Whether this instant comes before [other]. */
    fun isBefore(other: DateTime): Boolean = epochSecond < other.epochSecond

    /** The same wall-clock time [days] days earlier in this time zone. */
    fun minusDays(days: Long): DateTime =
        DateTime(Instant.ofEpochSecond(epochSecond).atZone(ZoneId.of(timeZone)).minusDays(days).toEpochSecond(), timeZone)

    companion object {
        /** Now, as [clock] tells it, in the clock's time zone. */
        fun now(clock: Clock): DateTime = DateTime(clock.instant().epochSecond, clock.zone.id)
    }
}
