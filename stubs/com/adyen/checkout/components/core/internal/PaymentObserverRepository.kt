// Stands in for the Adyen checkout Android SDK (com.adyen.checkout / com.adyen.threeds2), which no
// registry serves. A plain stand-in written from the project's callers; it answers unpaid: nothing here
// ever reports a successful payment.
package com.adyen.checkout.components.core.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** The observers a component's callers registered on its state; removed when the component is disposed. */
class PaymentObserverRepository {
    private val observers = ArrayList<Any>()

    fun addObserver(observer: Any) {
        observers.add(observer)
    }

    /**
     * Replaces the observers with one per given flow: while [lifecycleOwner] is started, each value of
     * the state, error and submit flows is handed to [callback], in [coroutineScope].
     */
    fun addObservers(
        stateFlow: Flow<*>?,
        exceptionFlow: Flow<*>?,
        submitFlow: Flow<*>?,
        lifecycleOwner: LifecycleOwner,
        coroutineScope: CoroutineScope,
        callback: (Any?) -> Any?,
    ) {
        removeObservers()
        for (flow in listOfNotNull(stateFlow, exceptionFlow, submitFlow)) {
            observers.add(
                coroutineScope.launch {
                    lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        flow.collect { callback(it) }
                    }
                },
            )
        }
    }

    fun removeObservers() {
        for (observer in observers) (observer as? Job)?.cancel()
        observers.clear()
    }
}
