// Stands in for the Firebase measurement engine's component types (play-services-measurement, which no
// registry serves), under the names the sources give them (services.*): the context that each engine
// component reads its shared services from, and three of the hub's components, which hold nothing here.
package services

import android.content.Context
import app.analytics5.TaskExecutor
import com.google.android.gms.common.util.Clock

/** What an engine component reads from its hub; storage and logger are the app's types (Any here). */
interface ServiceContext {
    fun getContext(): Context
    fun getExecutor(): TaskExecutor
    fun getStorage(): Any?
    fun getClock(): Clock
    fun getLogger(): Any?
}

/** The hub's description of the measuring app. */
class ServiceDescriptor

/** The hub's primary component. */
class PrimaryComponent

/** The hub's screen (frame) component. */
class FrameComponent
