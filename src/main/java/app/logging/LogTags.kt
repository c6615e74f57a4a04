package app.logging

import com.datadog.android.api.InternalLogger

/** The app's tagged loggers for the SDK-style log calls: each hands its messages to [Logger]. */
object LogTags {
    /** Hashing and key failures. */
    val SECURITY: InternalLogger = TaggedLogger("Security")

    private class TaggedLogger(private val tag: String) : InternalLogger {
        override fun log(
            level: InternalLogger.Level,
            target: InternalLogger.Target,
            messageBuilder: () -> String,
            throwable: Throwable?,
            onlyOnce: Boolean,
            additionalProperties: Map<String, Any?>?
        ) = log(level, listOf(target), messageBuilder, throwable, onlyOnce, additionalProperties)

        override fun log(
            level: InternalLogger.Level,
            targets: List<InternalLogger.Target>,
            messageBuilder: () -> String,
            throwable: Throwable?,
            onlyOnce: Boolean,
            additionalProperties: Map<String, Any?>?
        ) {
            Logger.log("$tag: ${messageBuilder()}")
            // Errors with a cause also reach the error loggers.
            if (throwable != null && level == InternalLogger.Level.ERROR) Logger.error(throwable)
        }
    }
}
