/*
 * Handles tasks that a thread pool refuses. It logs an error to the maintainer and telemetry
 * targets, tagged with the pool's thread name under executor.context. The task is dropped: it is
 * neither run nor rethrown to the caller.
 */
package executor

import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Level
import com.datadog.android.api.InternalLogger.Target
import settings.ExecutorSettings
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

internal class LoggingRejectionHandler(
    private val logger: InternalLogger,
    executorSettings: ExecutorSettings?,
    private val threadName: String
) : RejectedExecutionHandler {

    override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
        // Nothing is logged for a null runnable.
        if (runnable != null) logger.log(
            Level.ERROR,
            listOf(Target.MAINTAINER, Target.TELEMETRY),
            { "Runnable $runnable rejected in thread pool" },
            null,
            false,
            mapOf("executor.context" to threadName)
        )
    }
}
