// Stands in for Firebase common's direct executor (no registry serves Firebase at the versions tried),
// under the name the sources give it: runs each task at once on the calling thread.
package executor

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }
}
