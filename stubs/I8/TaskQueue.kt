// Stands in for an outside SDK's task queue (unidentified compiled code, under the name the sources give it):
// submitted tasks run one at a time on its executor.
package I8

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class TaskQueue(private val executor: Executor = Executors.newSingleThreadExecutor()) {
    fun submit(task: Runnable) {
        executor.execute(task)
    }
}
