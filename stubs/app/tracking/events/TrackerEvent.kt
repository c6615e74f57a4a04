// Stands in for the Snowplow tracker's state machines (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers.
package app.tracking.events

/** An event as the tracker's state machines see it before it is tracked. */
interface TrackerEvent

/** An event with a schema; only these move the state machines subscribed to their schema. */
open class SchemaEvent(@JvmField val schema: String, @JvmField val data: Map<String, Any?> = emptyMap()) : TrackerEvent
