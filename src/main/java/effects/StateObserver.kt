package effects

import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the latest callback held by [callback] each time the lifecycle reaches the event whose
 * ordinal is [event] (0 ON_CREATE, 1 ON_START, 2 ON_RESUME ...).
 */
class StateObserver(val event: Int, val callback: State<*>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event.ordinal == this.event) {
            @Suppress("UNCHECKED_CAST")
            (callback.value as () -> Unit).invoke()
        }
    }
}
