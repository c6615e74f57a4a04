// Stands in for the Snowplow tracker's event-store start-up task (no registry serves the tracker) under
// the name the sources give it: app.core.misc.SessionLifecycleClient's event store (kind 7) hands it
// to the tracker's executor with its context. The stand-in opens no database, so the store keeps its
// events in memory.
package tasks

import android.content.Context

class IndexedRunnable(val kind: Int, val owner: Any?, val context: Context?) : Runnable {
    override fun run() {
    }
}
