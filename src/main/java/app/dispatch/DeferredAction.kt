/*
 * Runs one deferred cleanup step chosen by kind, casting owner and payload to whatever that kind
 * expects, so a mismatched pair throws ClassCastException only when run() executes. Kinds 0, 1, 2,
 * 5, 6 and 8 detach payload from owner, kind 4 adds payload to a registry, and kind 7 delivers a
 * pending result once. Any kind outside 0 to 8 needs a LifecycleOwner.
 */
package app.dispatch

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.layout3.SelectionHighlights
import kotlin.jvm.internal.y_2
import observers.LifecycleWatcher
import platform.ConfigurationCallbacks
import platform.ResourceCallbacks
import registry.ItemRegistry
import result.PendingResult
import result.ResultListener
import result.ResultWrapper
import runtime.DisposableResult
import runtime.MutableValue
import widgets.CallbackHost
import widgets.HostCallback
import widgets.ObserverOwner
import widgets.StateObserver

/**
 * Cleanup step whose work is chosen by [kind], acting on [owner] with [payload].
 */
class DeferredAction(val kind: Int, val owner: Any?, val payload: Any?) : DisposableResult {
    override fun run() {
        when (kind) {
            0 -> (owner as MutableLiveData<Any?>).removeObserver(payload as AddOrderUseCase)
            1 -> (owner as ObserverOwner).registry.unregister(payload as StateObserver)
            2 -> (owner as CallbackHost).callbacks.remove(payload as HostCallback)
            3 -> if ((owner as y_2).a) (payload as Function0<*>).invoke()
            4 -> (owner as ItemRegistry).items.add(payload)
            5 -> (owner as Context).applicationContext.unregisterComponentCallbacks(payload as ConfigurationCallbacks)
            6 -> (owner as Context).applicationContext.unregisterComponentCallbacks(payload as ResourceCallbacks)
            7 -> {
                val state = owner as MutableValue
                // With no pending value nothing happens; otherwise the listener, if any, gets the
                // wrapped result, and the state is cleared either way, so a repeat run delivers
                // nothing.
                val value = state.value as PendingResult?
                if (value != null) {
                    val result = ResultWrapper(value)
                    (payload as ResultListener?)?.onResult(result)
                    state.value = null
                }
            }
            8 -> (owner as SelectionHighlights).cache.remove(payload as Function1<*, *>)
            else -> (owner as LifecycleOwner).lifecycle.c(payload as LifecycleWatcher)
        }
    }
}
