// Stands in for the Datadog Android SDK's event batch writer context (no registry serves the SDK), under
// the name the sources give it: nothing is uploaded, so written events are kept in memory.
package contexts

import batches.BatchEvent

class ResolverContext {
    private val events = ArrayList<BatchEvent>()

    @Synchronized
    fun write(event: BatchEvent) {
        events.add(event)
    }

    @Synchronized
    fun written(): List<BatchEvent> = events.toList()

    companion object {
        /** The context that writes run against when no other is named. */
        @JvmField
        val DEFAULT = ResolverContext()
    }
}
