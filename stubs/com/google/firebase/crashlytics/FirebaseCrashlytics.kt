// Stands in for Firebase (com.google.firebase), which no registry serves at the versions tried. A plain
// stand-in written from the project's callers: nothing leaves the device.
package com.google.firebase.crashlytics

/** Crash reporting: records exceptions and log lines in memory; nothing is sent. */
class FirebaseCrashlytics private constructor() {
    private val recorded = ArrayList<Throwable>()
    private val logs = ArrayList<String>()
    private val keys = HashMap<String, String>()
    @Volatile private var collectionEnabled: Boolean = true

    fun recordException(throwable: Throwable) { if (collectionEnabled) synchronized(recorded) { recorded.add(throwable) } }
    fun recordedExceptions(): List<Throwable> = synchronized(recorded) { recorded.toList() }
    fun log(message: String) { synchronized(logs) { logs.add(message) } }
    fun setCustomKey(key: String, value: String) { keys[key] = value }
    fun setCustomKey(key: String, value: Boolean) { keys[key] = value.toString() }
    fun setUserId(id: String) { keys["userId"] = id }
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) { collectionEnabled = enabled }

    companion object {
        private val instance = FirebaseCrashlytics()
        @JvmStatic fun getInstance(): FirebaseCrashlytics = instance
    }
}
