/*
 * A pool fixed at one thread, named through NamedThreadFactory, whose work queue is a
 * NativeRootLib built from the logger, settings and name. After each task, it passes the task and
 * any thrown exception to reportUncaught.
 */
package executor

import execution.ExecutionObserver
import com.datadog.android.api.InternalLogger
import settings.ExecutorSettings
import threads.NamedThreadFactory
import util.reportUncaught
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class LoggingThreadPoolExecutor(
    private val logger: InternalLogger,
    executorSettings: ExecutorSettings,
    name: String,
) : ThreadPoolExecutor(
    1,
    1,
    KEEP_ALIVE_TIME,
    TimeUnit.MILLISECONDS,
    NativeRootLib(logger, executorSettings, name),
    NamedThreadFactory(name, 1)
), ExecutionObserver {

    override fun afterExecute(executed: Runnable?, exception: Throwable?) {
        super.afterExecute(executed, exception)
        reportUncaught(executed, exception, logger)
    }

    companion object {
        /**
         * Five seconds, that is 5000 ms; with core and maximum size both 1, it only matters if
         * core threads are allowed to time out.
         */
        val KEEP_ALIVE_TIME = TimeUnit.SECONDS.toMillis(5)
    }
}
