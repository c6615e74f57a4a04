package disposables

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * What a disposable effect undoes when it leaves the composition. [kind] 9 removes the observer
 * [second] from the owner [first]'s lifecycle; any other kind runs [second] when it is a function.
 */
class DisposeAction(val kind: Int, val first: Any?, val second: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            9 -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (second as? () -> Unit)?.invoke()
            }
        }
    }
}
