// Stands in for the Datadog Android SDK's default-argument calls of its internal logger
// (InternalLogger.log with the defaults mask), which no registry serves; read by
// app.support.ComponentHelper.
package utils

import com.datadog.android.api.InternalLogger

object LoggerExtensions {
    /** Logs [messageBuilder]'s message at [level] to each of [targets]; [mask] names the defaulted arguments. */
    @JvmStatic
    fun logToTargets(
        logger: InternalLogger,
        level: InternalLogger.Level,
        targets: List<InternalLogger.Target>,
        messageBuilder: () -> String,
        throwable: Throwable?,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = logger.log(level, targets, messageBuilder, throwable)

    /** Logs [messageBuilder]'s message at [level] to [target], once only when [onlyOnce]. */
    @JvmStatic
    fun logToTarget(
        logger: InternalLogger,
        level: InternalLogger.Level,
        target: InternalLogger.Target,
        messageBuilder: () -> String,
        throwable: Throwable?,
        onlyOnce: Boolean,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = logger.log(level, target, messageBuilder, throwable, onlyOnce)
}
