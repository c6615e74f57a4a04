/*
 * Runs scheduled tasks on one core thread named through NamedThreadFactory and sends refused tasks
 * to LoggingRejectionHandler. After each task, it passes the task and any thrown exception to
 * reportUncaught with the same logger.
 */
package executor

import com.datadog.android.api.InternalLogger
import settings.ExecutorSettings
import threads.NamedThreadFactory
import util.reportUncaught
import java.util.concurrent.ScheduledThreadPoolExecutor

internal class LoggingScheduledExecutor(
    private val logger: InternalLogger,
    executorSettings: ExecutorSettings?,
    name: String
) : ScheduledThreadPoolExecutor(
    1,
    NamedThreadFactory(name, 1),
    LoggingRejectionHandler(logger, executorSettings, name)
) {

    override fun afterExecute(executed: Runnable?, exception: Throwable?) {
        // The base hook runs first, then the outcome is reported.
        super.afterExecute(executed, exception)
        reportUncaught(executed, exception, logger)
    }
}
