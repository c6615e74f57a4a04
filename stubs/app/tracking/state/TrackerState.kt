// Stands in for the Snowplow tracker's state machines (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers.
package app.tracking.state

import app.tracking.statemachine.StateEntry

/** The state entry of each state machine, by the machine's identifier. */
class TrackerState(@JvmField val entries: HashMap<String, StateEntry> = HashMap()) {
    fun getEntry(identifier: String): StateEntry? = entries[identifier]

    fun putEntry(identifier: String, entry: StateEntry) {
        entries[identifier] = entry
    }

    /** A copy that later events do not change. */
    fun snapshot(): TrackerState = TrackerState(HashMap(entries))
}
