/*
 * Wraps loading a view as a suspend function of a CoroutineScope.
 */
package picker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that loads [provider]'s view. */
class ViewProviderJob(
    val provider: ViewProvider,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Scope unread; ends when loadView returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = provider.loadView()
}
