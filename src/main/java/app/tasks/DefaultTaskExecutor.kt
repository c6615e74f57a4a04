package app.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The app's [TaskExecutor]: callbacks to listeners run on the main thread. */
class DefaultTaskExecutor(
    val callbackExecutor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) },
) : TaskExecutor
