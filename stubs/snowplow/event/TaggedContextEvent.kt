// Stands in for the Snowplow Android tracker's internals (under the names the sources give them), which no
// registry serves at the versions tried. A plain stand-in written from the project's callers; nothing is sent.
package snowplow.event

/** Entities that [generator] makes for each event, added under [tag]. */
class TaggedContextEvent(@JvmField val tag: String, @JvmField val generator: () -> List<Any>)
