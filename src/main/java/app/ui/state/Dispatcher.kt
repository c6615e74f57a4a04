package app.ui.state

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * One class for several roles; [kind] picks it. Kind 0: the observers of a payment component's
 * flows (as app.bridge.BridgeHolder, kind 8, binds them): each collects its flow while the owner is
 * started, until they are cleared. Kind 17: the callback of a web action component that
 * app.di.screen.ScreenProviderFactory builds for [target], a WebComponentPaymentFragment.
 */
class Dispatcher @JvmOverloads constructor(@JvmField val kind: Int, @JvmField val target: Any? = null) {

    private val observers = ArrayList<Job>()

    /** Collects [flow] in [coroutineScope] while [lifecycleOwner] is started, handing each value to [callback]. */
    fun collectWhileStarted(
        flow: Flow<*>,
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        callback: (Any?) -> Unit,
    ) {
        observers.add(
            coroutineScope.launch {
                lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { callback(it) }
                }
            },
        )
    }

    /** Stops every observer. */
    fun clearObservers() {
        for (observer in observers) observer.cancel()
        observers.clear()
    }
}
