package app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first

/**
 * One-time events of a screen's view model, which the screen collects while it is shown. An event
 * sent while nobody collects waits until a collector appears.
 */
class EventSource {
    private val flow = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    val events: SharedFlow<Any?> = flow

    suspend fun send(event: Any?) {
        flow.subscriptionCount.first { it > 0 }
        flow.emit(event)
    }
}
