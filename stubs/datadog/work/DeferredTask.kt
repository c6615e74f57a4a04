// Stands in for the Datadog Android SDK's deferred write task (no registry serves the SDK), under the name
// the sources give it: kind 26 writes its batch event to the in-memory batch store.
package work

import batches.BatchEvent
import contexts.ResolverContext

class DeferredTask(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val event: Any?) : Runnable {
    override fun run() {
        if (kind == 26) ResolverContext.DEFAULT.write(event as BatchEvent)
    }
}
