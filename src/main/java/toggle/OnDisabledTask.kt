package toggle

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The launch block that runs a [ToggleObserver]'s work for a flag turned off. */
class OnDisabledTask(
    private val observer: ToggleObserver,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        observer.onDisabled()
    }
}
