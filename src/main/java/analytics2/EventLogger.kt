/*
 * Wraps an event name and value into a TrackerConfig and passes it to the ConsentRunner's
 * applyAll. Two LogChannel instances print messages under the tag "FA" at error and warning
 * priority.
 */
package analytics2

import android.util.Log
import app.consent.flow2.ConsentRunner
import app.trip.seats.TrackerConfig

class EventLogger(val analytics: ConsentRunner) {
    fun logEvent(eventName: String, eventValue: String) {
        // TrackerConfig takes the value first and the name second, the reverse of logEvent's own
        // parameter order.
        val config = TrackerConfig(eventValue, eventName)
        analytics.applyAll(config)
    }

    /** The measurement side's failures and warnings, written to android.util.Log. */
    @JvmField val failureLog = LogChannel(Log.ERROR)
    @JvmField val warningLog = LogChannel(Log.WARN)

    class LogChannel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, "FA", message)
        }

        fun logWithValue(message: String, value: Any?) {
            Log.println(priority, "FA", "$message: $value")
        }
    }
}
