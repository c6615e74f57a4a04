// Stands in for the Datadog Android SDK's executor helpers (its internal package k7), which no registry
// serves: running a task on an executor that may have been shut down, and the logger used before any
// SDK instance exists.
package k7

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object c_2 {
    /** Runs [task] on [executor]; a rejected task is logged, not thrown. */
    @JvmStatic
    fun i(executor: Executor, operationName: String, logger: I6.d_2, task: Runnable) {
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            logger.log(I6.b_2.ERROR, I6.c_2.MAINTAINER, { "Unable to schedule $operationName task on the executor" }, e, false)
        }
    }
}

object d_2 {
    @JvmField
    val a: I6.d_2 = I6.a_2.b
}
