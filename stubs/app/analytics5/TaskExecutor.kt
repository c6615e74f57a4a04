// Stands in for the Firebase measurement engine's worker (play-services-measurement, which no registry
// serves), under the name the sources give it: runs the engine's tasks one after another on its own thread.
package app.analytics5

import java.util.concurrent.Executors

class TaskExecutor {
    @Volatile private var worker: Thread? = null
    private val executor = Executors.newSingleThreadExecutor { task ->
        Thread(task, "Measurement Worker").also { it.isDaemon = true; worker = it }
    }

    fun execute(task: Runnable) {
        executor.execute(task)
    }

    /** Queues [task] behind the ones waiting. */
    fun enqueue(task: Runnable) {
        executor.execute(task)
    }

    /** Throws unless called on the worker thread. */
    fun verifyState() {
        check(Thread.currentThread() === worker) { "Call expected from worker thread" }
    }
}
