package app.time

import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

/**
 * The app's source of the current time, handed to the date-time types' now(clock). The app syncs
 * it with a time server (Kronos); here it reads the device clock, in the device's time zone.
 */
open class Clock2 : Clock() {
    /** Milliseconds since the epoch, now. */
    open fun currentTimeMillis(): Long = System.currentTimeMillis()

    override fun millis(): Long = currentTimeMillis()

    override fun instant(): Instant = Instant.ofEpochMilli(currentTimeMillis())

    override fun getZone(): ZoneId = ZoneId.systemDefault()

    /** This clock's time, read in [zone]. */
    override fun withZone(zone: ZoneId): Clock {
        val source = this
        return object : Clock() {
            override fun getZone(): ZoneId = zone
            override fun withZone(zone: ZoneId): Clock = source.withZone(zone)
            override fun instant(): Instant = source.instant()
        }
    }
}
