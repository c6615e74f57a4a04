// Stands in for the Snowplow Android tracker's configuration and service internals (under the names the
// sources give them), which no registry serves at the versions tried. A plain stand-in written from the
// project's callers: it keeps the configurations and the tracked events in memory and sends nothing.
package tracker.entity

/** The entities (contexts) added to an event. */
class EntityList(@JvmField val entities: List<Any>)

/** Entities added to every tracked event. */
class GlobalEntity {
    var entities: EntityList? = null
}
