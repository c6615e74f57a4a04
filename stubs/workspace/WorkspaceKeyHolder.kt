// Stands in for the Talsano surveys SDK's holder of the workspace key (under the name the sources give it),
// which no registry serves. A plain stand-in written from the project's callers: the application it reads
// the key's meta-data from, and the key once read or set.
package workspace

import android.app.Application
import java.lang.ref.WeakReference

/** The survey workspace's key ([key], null until read or set) and the application it is read from. */
class WorkspaceKeyHolder(application: Application) {
    @JvmField
    val appRef: WeakReference<Application> = WeakReference(application)

    @JvmField
    @Volatile
    var key: String? = null
}
