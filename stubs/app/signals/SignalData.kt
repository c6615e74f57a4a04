// Stands in for the Datadog NDK crash reporter's signal crash log, which no registry serves as a
// library the app can call: the fields that the crash file's JSON holds, as SharedHelpers.parseSignal
// reads them (the time since app start is optional).
package app.signals

data class SignalData(
    val signal: Int,
    val timestamp: Long,
    val timeSinceAppStartMs: Long?,
    val signalName: String,
    val message: String,
    val stacktrace: String,
)
