// Stands in for the Snowplow Android tracker's internals (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package snowplow.tag

import tracker.entity.GlobalEntity

/** A tagged set of entities added to every event. */
class BrazeTag(@JvmField val tag: String, @JvmField val source: GlobalEntity)

/** Hands out the entities of [source] each time an event is tracked. */
class SourceAdapter(@JvmField val source: GlobalEntity) {
    fun entities(): List<Any> = source.entities?.entities ?: emptyList()
}
