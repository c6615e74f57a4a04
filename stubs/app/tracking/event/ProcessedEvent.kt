// Stands in for the Snowplow tracker's state machines (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers.
package app.tracking.event

import app.tracking.state.TrackerState

/** A tracked event with the tracker's state at the time: its name (or its schema) and its data. */
class ProcessedEvent(
    @JvmField val name: String?,
    @JvmField val schema: String?,
    @JvmField val state: TrackerState,
    @JvmField val payload: Map<String, Any?> = emptyMap(),
)
