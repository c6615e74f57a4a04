// Stands in for Retrofit's platform internals (package-private in the library), under the names the
// sources give them: what app.core.misc.SessionLifecycleClient's builder puts into the client it
// builds. The client is a real retrofit2.Retrofit, which adds its own built-in and default factories.
package callbackexec

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs callbacks on the main thread. */
class CallbackExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
