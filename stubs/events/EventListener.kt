// Stands in for a tracking SDK's event listener (its library is not named in the sources; Datadog's
// context and the batch upload types are its neighbours), under the names the sources give it. Only the
// members that the merged no-op app.rti.codec.RtiHelper implements.
package events

import app.layout.JsonParser
import com.datadog.android.api.context.DatadogContext
import runtime.ContextProvider

/** The context an event is written in. */
class EventContext

interface EventListener {
    /** The context used when the event has none of its own; null for none. */
    fun getNullContext(): EventContext?

    fun onEvent(scope: EventSink?, model: JsonParser?, isSync: Boolean)

    fun onDatadogInit(datadogContext: DatadogContext, isSync: Boolean, localTimeProvider: ContextProvider?)
}
