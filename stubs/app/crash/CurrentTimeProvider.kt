// Stands in for Firebase Crashlytics' clock (see CrashlyticsSettings.kt): the system's current time.
package app.crash.time

open class CurrentTimeProvider {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
