// Stand-in for Firebase Remote Config's cache of one configuration (active, fetched or defaults), under
// the name the sources give it (app.remoteconfig): kept in memory, since no fetch can be had here.
package app.remoteconfig

class ConfigCacheClient {
    /** The task that put the cached configuration: a completed task holding it. */
    @JvmField
    var cachedTask: com.google.android.gms.tasks.Task<*>? = null

    @Volatile
    private var container: ConfigContainer? = null

    fun put(container: ConfigContainer) {
        this.container = container
    }

    fun clear() {
        container = null
        cachedTask = null
    }

    /** The cached configuration, or null while none is stored. */
    fun getBlocking(): ConfigContainer? = container

    /** A completed task holding the cached configuration, or null while none is stored. */
    fun load(): com.google.android.gms.tasks.Task<Any?> = com.google.android.gms.tasks.Tasks.forResult(container)
}
