// Stands in for Firebase Remote Config's real-time client (no registry serves Firebase at the versions
// tried), under the name the sources give it: made with the app, the installation, the fetch handler,
// the activated configuration, the listeners and the fetch metadata. No remote config server can be had,
// so starting it opens no stream; it only records when it was asked to start.
package realtime

import android.content.Context
import app.remoteconfig.ConfigCacheClient
import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import configfetch.FetchHandler
import configfetch.FetchMetadata
import java.util.concurrent.ScheduledExecutorService

class RealtimeStream(
    @JvmField val app: FirebaseApp,
    @JvmField val installations: FirebaseInstallations,
    @JvmField val fetchHandler: FetchHandler,
    @JvmField val activated: ConfigCacheClient,
    @JvmField val context: Context,
    @JvmField val listeners: MutableSet<Any>,
    @JvmField val metadata: FetchMetadata,
    @JvmField val executor: ScheduledExecutorService,
) {
    @Volatile var starts: Int = 0
        private set

    fun start(delayMillis: Long) {
        starts++
    }
}
