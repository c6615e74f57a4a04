// Stands in for the Snowplow tracker's state machines (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers.
package app.tracking.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the tracker's work off the caller's thread, one task at a time. */
object BackgroundExecutor {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, "tracker") }

    /** [tag] names the work in logs; with [wait] the caller waits until it has run. */
    fun execute(wait: Boolean, tag: String, task: () -> Unit) {
        val future = executor.submit(task)
        if (wait) future.get()
    }

    /** Runs [task] on the tracker's thread without waiting. */
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
