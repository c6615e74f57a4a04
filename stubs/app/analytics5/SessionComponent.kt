// Stands in for the Firebase measurement engine's session component and service (play-services-measurement,
// which no registry serves), under the names the sources give them: what app.layout3.Dispatcher's session
// manager reads (the stored session values, the logger, the service and the event recorder). The values
// live in memory; events and user properties are logged to android.util.Log, sent nowhere.
package app.analytics5

import android.os.Bundle
import android.util.Log

class SessionComponent(@JvmField val service: Any = MeasurementService()) {
    @JvmField var initialized = true
    private val prefs = SessionPrefs()
    private val logger = MeasurementLogger()
    private val events = EventRecorder()

    fun checkOnWorkerThread() {}

    fun checkInitialized() {
        check(initialized) { "Not initialized" }
    }

    fun prefs(): SessionPrefs = prefs
    fun logger(): MeasurementLogger = logger
    fun events(): EventRecorder = events
}

/** One stored value of the session preferences. */
class StoredValue<T>(private var value: T) {
    fun get(): T = value
    fun set(newValue: T) {
        value = newValue
    }
}

/** The stored session values; a session ends after [timeoutMillis] without activity. */
class SessionPrefs(private val timeoutMillis: Long = 30 * 60 * 1000L) {
    @JvmField val startNewSession = StoredValue(false)
    @JvmField val lastActivityTime = StoredValue(0L)
    @JvmField val sessionId = StoredValue(0L)
    @JvmField val referrer = StoredValue<String?>(null)

    fun isSessionExpired(timeMillis: Long): Boolean = timeMillis - lastActivityTime.get() > timeoutMillis
}

/** The engine's logger; [info] writes to android.util.Log. */
class MeasurementLogger {
    @JvmField val info = Channel()

    class Channel {
        fun log(message: String) {
            Log.i("FA", message)
        }

        fun log(message: String, argument: Any?) {
            Log.i("FA", "$message: $argument")
        }
    }
}

/** Records the engine's events and user properties (to the log). */
class EventRecorder {
    fun setUserProperty(timeMillis: Long, value: Any?, origin: String, name: String) {
        Log.d("FA", "user property $name=$value ($origin)")
    }

    fun logEvent(timeMillis: Long, params: Bundle, origin: String, name: String) {
        Log.d("FA", "event $name ($origin) $params")
    }
}

/** The engine's service: whether measurement is on, and its session counters. */
class MeasurementService(@JvmField var enabled: Boolean = false) {
    private val sessions = Sessions()

    fun isEnabled(): Boolean = enabled
    fun sessions(): Sessions = sessions

    class Sessions {
        @JvmField var count = 0
        fun reset() {
            count = 0
        }
    }
}
