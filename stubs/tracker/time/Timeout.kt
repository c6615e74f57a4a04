// Stands in for the Snowplow Android tracker's configuration and service internals (under the names the
// sources give them), which no registry serves at the versions tried. A plain stand-in written from the
// project's callers: it keeps the configurations and the tracked events in memory and sends nothing.
package tracker.time

import java.util.concurrent.TimeUnit

/** A span of time, e.g. a session's timeout. */
class Timeout(@JvmField val duration: Long, @JvmField val unit: TimeUnit) {
    fun toMillis(): Long = unit.toMillis(duration)
}
