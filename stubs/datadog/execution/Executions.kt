// Stands in for the Datadog SDK's executor helpers (its internal submitSafe on an ExecutorService), which
// no registry serves, under the name the sources give them (execution.Executions): the task goes to the
// executor, and a rejected task is logged for the SDK's maintainers and dropped.
package execution

import com.datadog.android.api.InternalLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

object Executions {
    @JvmStatic
    fun submitSafely(
        executor: ExecutorService,
        operationName: String,
        internalLogger: InternalLogger,
        runnable: Runnable
    ): Future<*>? = try {
        executor.submit(runnable)
    } catch (e: RejectedExecutionException) {
        internalLogger.log(
            InternalLogger.Level.ERROR,
            InternalLogger.Target.MAINTAINER,
            { "Unable to schedule $operationName task on the executor" },
            e
        )
        null
    }
}
