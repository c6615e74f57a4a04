package app.compose.effects

import app.events.EventSource
import kotlinx.coroutines.CoroutineScope

/** Hands each event of [source] to [onEvent], for as long as the launched job runs. */
class CollectEventsTask(
    private val source: EventSource,
    private val onEvent: (Any?) -> Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.events.collect { onEvent(it) }
    }
}
