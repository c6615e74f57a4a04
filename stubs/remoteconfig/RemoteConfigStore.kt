// Stands in for Firebase Remote Config's instance (FirebaseRemoteConfig) and the holder the app gets it
// from (no registry serves Firebase at the versions tried), under the names the sources give them. No
// server can be had: activation makes the configuration fetched last (none at first) the active one.
package remoteconfig

import app.remoteconfig.ConfigContainer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configfetch.FetchHandler
import java.util.concurrent.Executor

class RemoteConfigStore(@JvmField val remoteConfig: RemoteConfigClient)

class RemoteConfigClient(@JvmField val fetcher: FetchHandler, @JvmField val executor: Executor) {
    /** True when a fetched configuration was there to activate. */
    fun activate(): Task<Boolean> {
        val fetched = fetcher.lastFetched as? ConfigContainer ?: return Tasks.forResult(false)
        fetcher.activatedConfigs.put(fetched)
        return Tasks.forResult(true)
    }

    /** Drops the fetched and the active configuration, on [executor]. */
    fun reset(): Task<Void?> = Tasks.call(executor) {
        fetcher.lastFetched = null
        fetcher.activatedConfigs.clear()
        null
    }
}
