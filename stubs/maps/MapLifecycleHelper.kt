// Stands in for Google Play services' deferred lifecycle helper behind the map views (play-services
// maps is not served), under the names the sources give it: the lifecycle delegate once created,
// the operations queued until then and the saved state.
package maps

import android.os.Bundle
import java.util.LinkedList

/** The created map's lifecycle. */
interface MapLifecycleDelegate

/** An operation queued until the map's lifecycle delegate exists. */
fun interface PendingOperation {
    fun run()
}

open class MapLifecycleHelper {
    @JvmField var lifecycleDelegate: MapLifecycleDelegate? = null
    @JvmField var savedState: Bundle? = null
    @JvmField val pendingOperations: LinkedList<PendingOperation> = LinkedList()
}
