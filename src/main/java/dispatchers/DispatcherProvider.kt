package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the one dispatcher that fenvovio.fenvoVioSuspend runs its block on.
 */
class DispatcherProvider(val dispatcher: CoroutineDispatcher)
