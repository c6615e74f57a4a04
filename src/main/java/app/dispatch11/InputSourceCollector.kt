/*
 * Acts as a suspend block that waits for one frame, then forwards every event from the
 * repository's input stream to the dispatcher; a null stream ends it at once.
 */
package app.dispatch11

import androidx.compose.runtime.withFrameMillis
import kotlinx.coroutines.CoroutineScope

class InputSourceCollector(
    private val repository: InputSourceRepository,
    private val target: MultiDispatcher
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Wait for the next frame before collecting.
        withFrameMillis(LocaleFunction.longConsumer)
        val events = repository.inputEvents() ?: return
        events.collect { event -> target.dispatch(event) }
    }
}
