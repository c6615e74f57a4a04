// Stands in for the Snowplow Android tracker's self-describing event base (AbstractSelfDescribing), which
// no registry serves at the versions tried, under the name the sources give it (events.EventBase): an
// event with its Iglu schema, its data and its entities. Nothing is sent.
package events

import com.snowplowanalytics.snowplow.event.Event

abstract class EventBase : Event() {
    /** The event's data, tracked under [schema]. */
    abstract fun getProperties(): Map<*, *>

    /** The entities (contexts) sent with the event. */
    abstract fun getEntities(): List<*>

    /** The Iglu schema of the event's data. */
    abstract fun getSchema(): String
}
