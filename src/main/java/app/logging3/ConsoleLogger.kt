/*
 * Prints SDK log messages to standard output, filtered by the level given at construction. Errors
 * and warnings print when the configured level's ordinal is at least theirs, and debug prints only
 * when the level is exactly DEBUG. Every accepted message goes through printMessage, which tags it
 * with the level name and appends the cause's stack trace.
 */
package app.logging3

import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.errors.UsercentricsException
import config.LogLevel2
import logging.ConsentSettings

class ConsoleLogger(private val level: LogLevel2) : ConsentSettings {
    override fun logUsercentricsError(error: UsercentricsError) {
        val exception: UsercentricsException = error.a
        logError(exception.a, exception)
    }

    override fun logError(message: String, cause: Throwable?) {
        // This relies on LogLevel2's declaration order: any level declared at or after ERROR
        // enables error output.
        if (level.ordinal >= LogLevel2.ERROR.ordinal) {
            printMessage(LogLevel2.ERROR, message, cause)
        }
    }

    override fun logWarning(message: String, cause: Throwable?) {
        if (level.ordinal >= LogLevel2.WARNING.ordinal) {
            printMessage(LogLevel2.WARNING, message, cause)
        }
    }

    override fun logDebug(message: String, cause: Throwable?) {
        // Debug uses equality rather than ordinal order, so no other level enables it, whatever
        // its position in the enum.
        if (level == LogLevel2.DEBUG) {
            printMessage(LogLevel2.DEBUG, message, cause)
        }
    }

    companion object {
        private fun printMessage(
            logLevel: LogLevel2,
            message: String,
            cause: Throwable?,
        ) {
            // With no cause the suffix is empty. For example, WARNING with message "x" and no
            // cause prints "[USERCENTRICS_UI][WARNING] x".
            val causeMessage =
                cause?.let { throwable ->
                    " | cause: ${
                        throwable
                            .stackTraceToString()
                    }"
                }
                    ?: ""
            println("[USERCENTRICS_UI][${logLevel.name}] $message$causeMessage")
        }
    }
}
