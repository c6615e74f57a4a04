/*
 * Debounces calls: each invoke cancels the job held in jobRef and starts a new one that waits
 * delayMillis, then runs action. Only the last value of a quick burst is acted on; note that
 * context is the scope and scope is the dispatcher.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebouncedLauncher<T>(
    val jobRef: Ref.ObjectRef<Job?>,
    val context: CoroutineScope,
    val scope: CoroutineDispatcher,
    val delayMillis: Long,
    val action: (T) -> Unit
) : (T) -> Unit {

    override fun invoke(value: T) {
        jobRef.element?.cancel()
        // Launchers that share one jobRef cancel each other's pending actions.
        jobRef.element = context.launch(scope) {
            delay(delayMillis)
            action(value)
        }
    }
}
