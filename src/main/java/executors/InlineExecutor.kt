package executors

import java.util.concurrent.Executor

/**
 * Runs each task at once on the thread that hands it in, for listeners that only cancel or record
 * (the constraint listener's cancel, the proxy-retention save); [kind] tells the callers apart.
 */
class InlineExecutor(@JvmField val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
