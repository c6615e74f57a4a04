/*
 * Starts a Remote Config fetch as soon as it is constructed, unless the toggle holds an explicit
 * false, and exposes the activated values as a RemoteConfig2 source. The store comes lazily from
 * the dependency provider, and fetchConfig chains loading, fetching, a follow-up step and
 * activation across three executors.
 */
package app.featureflag

import app.dispatch8.SwitchDelegate as TaskCallbacks
import config.ActivateOnSuccess
import continuation.FetchContinuation
import executor.DirectExecutor
import fetch.ConfigFetcher
import fetch.FetchKind
import inject.DependencyProvider
import java.util.HashMap
import remoteconfig.RemoteConfig2
import remoteconfig.RemoteConfigStore
import settings.RemoteConfigToggle

class RemoteConfigFetcher(
    val remoteConfigStoreProvider: DependencyProvider,
    isRemoteConfigEnabled: RemoteConfigToggle
) : RemoteConfig2.Source {
    /**
     * Filled in init or on the first fetchConfig call; stays null while the toggle is off and no
     * fetch has been started.
     */
    var remoteConfigStore: RemoteConfigStore? = null

    init {
        // Enabled unless an explicit value has been set
        val holder = isRemoteConfigEnabled.holder
        if (if (holder.value.isSet()) holder.value.get() else true) {
            remoteConfigStore = remoteConfigStoreProvider.get() as RemoteConfigStore
            fetchConfig()
        }
    }

    /** The activated configuration's values; null while nothing was activated. */
    override fun activated() = remoteConfigStore?.remoteConfig?.fetcher?.activatedConfigs?.getBlocking()?.configs

    /**
     * Each step after the load runs through onSuccessTask, so a failed fetch skips activation; the
     * final task is not returned, so callers cannot wait on or observe it.
     */
    fun fetchConfig() {
        if (remoteConfigStore == null) {
            remoteConfigStore = remoteConfigStoreProvider.get() as RemoteConfigStore
        }
        val remoteConfig = remoteConfigStore!!.remoteConfig
        val fetcher = remoteConfig.fetcher
        val minimumFetchInterval = fetcher.metadata.preferences.getLong(
            "minimum_fetch_interval_in_seconds",
            ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS
        )
        // Copying keeps the fetch-type header out of the fetcher's own custom-header map.
        val headers = HashMap(fetcher.customHeaders)
        headers["X-Firebase-RC-Fetch-Type"] = FetchKind.BASE.value + "/1"
        // Fetch on top of the activated configs, then run the follow-up step on the client's executor
        val fetchTask = fetcher.activatedConfigs.load()
            .continueWithTask(fetcher.executor, FetchContinuation(fetcher, minimumFetchInterval, headers))
            .onSuccessTask(DirectExecutor.INSTANCE, TaskCallbacks(24))
        fetchTask.onSuccessTask(remoteConfig.executor, ActivateOnSuccess(remoteConfig))
    }
}
