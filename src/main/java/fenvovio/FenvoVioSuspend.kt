/*
 * Wraps a suspend block in a coroutine-scope lambda that runs it on the provider's dispatcher
 * through withContext, suspending the caller until it finishes.
 */
package fenvovio

import dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Runs [block] on the dispatcher of [dispatcherProvider].
 */
internal fun fenvoVioSuspend(
    dispatcherProvider: DispatcherProvider,
    block: suspend () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    withContext(dispatcherProvider.dispatcher) {
        block()
    }
}
