package app.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * Where the app's requests hand their results back to their listeners.
 */
interface TaskExecutor

/**
 * Hands results back on the main thread through [callbackExecutor].
 */
class DefaultTaskExecutor : TaskExecutor {
    private val mainHandler = Handler(Looper.getMainLooper())

    val callbackExecutor: Executor = Executor { command -> mainHandler.post(command) }
}
