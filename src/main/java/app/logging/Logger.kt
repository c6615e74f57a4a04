package app.logging

import android.util.Log
import app.core.shared.SharedStateHolder
import logging.LoggerService
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Logger keeps the registered logging services and forwards messages and errors
 * to the enabled ones.
 */
object Logger {
    /**
     * Keyed by service, so each service has at most one entry.
     */
    val loggers: MutableMap<LoggerService, LoggerEntry> = mutableMapOf()

    /**
     * kind decides how target is cast: a target of the wrong type throws ClassCastException on the
     * first enabled call.
     */
    class LoggerEntry(private val kind: Int, val enabled: Boolean, private val target: Any) {
        fun log(msg: String) {
            when(kind) {
                // Crashlytics only receives errors
                CRASHLYTICS -> { }
                else -> {
                    if (enabled) (target as SharedStateHolder).reportError(Log.INFO, msg, null, emptyMap())
                }
            }
        }
        fun error(value: Throwable) {
            when(kind) {
                CRASHLYTICS -> {
                    if (enabled) (target as FirebaseCrashlytics).recordException(value)
                }
                else -> {
                    // Errors without a message are dropped here, but Crashlytics entries still
                    // record them.
                    if (enabled) {
                        val message = value.message
                        if (message != null) {
                            (target as SharedStateHolder).reportError(Log.ERROR, message, value, emptyMap())
                        }
                    }
                }
            }
        }

        companion object {
            // Entries of this kind hold a FirebaseCrashlytics instance, all others a SharedStateHolder.
            const val CRASHLYTICS = 0
        }
    }

    fun error(value: Throwable) {
        if (loggers.isNotEmpty()) {
            loggers.forEach {
                it.value.error(value = value)
            }
        }
    }

    /** The same as [error]; callers name it logError, logException, report, e and log. */
    fun logError(value: Throwable) = error(value)

    fun e(value: Throwable) = error(value)

    fun logException(value: Throwable) = error(value)

    fun report(value: Throwable) = error(value)

    /** The same as [error], for callers that log a throwable. */
    fun log(value: Throwable) = error(value)

    /** Reports [message] as an error. */
    fun logError(message: String) = error(RuntimeException(message))

    /** The same as [log]; callers name it logInfo and d. */
    fun logInfo(message: String) = log(message)

    fun d(message: String) = log(message)

    fun log(log: String) {
        if (loggers.isNotEmpty()) {
            loggers.forEach {
                it.value.log(msg = log)
            }
        }
    }

    /**
     * The first registration for a service wins. A later entry for the same service, even with a
     * different enabled flag, is ignored.
     */
    fun register(loggerServices: LoggerService, darabase: LoggerEntry) {
        if (!loggers.contains(key = loggerServices)) {
            loggers[loggerServices] = darabase
        }
    }

    /** Registers [reporter]: its kind, flag and target (Crashlytics, or the Datadog SDK core). */
    fun register(loggerServices: LoggerService, reporter: CrashReporter) =
        register(loggerServices, LoggerEntry(reporter.kind, reporter.enabled, reporter.crashlytics))

    /** Stops forwarding to [loggerServices]; a later register for it takes effect again. */
    fun removeLogger(loggerServices: LoggerService) {
        loggers.remove(loggerServices)
    }
}
