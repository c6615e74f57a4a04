// Stands in for Firebase Remote Config's fetch handler, fetch metadata and real-time client (no
// registry serves Firebase at the versions tried), under the names the sources give them. A fetch asks
// the server that the app's backend setting names (the backend stand-in) for the template; without one
// it answers the configuration already fetched (none at first). The real-time client keeps its retry
// budget and backoff but never connects.
package configfetch

import android.content.SharedPreferences
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.Executor
import app.injection.NetworkModule
import app.remoteconfig.ConfigCacheClient
import app.remoteconfig.ConfigContainer
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/** What the fetches left behind: the last status and time in [prefs], and the real-time backoff. */
class FetchMetadata(@JvmField val prefs: SharedPreferences) {
    @JvmField val lock = Any()

    val preferences: SharedPreferences get() = prefs

    @Volatile var realtimeBackoffCount: Int = 0
        private set

    @Volatile var realtimeBackoffEnd: Date = NO_BACKOFF
        private set

    fun markThrottled() {
        synchronized(lock) { prefs.edit().putInt("last_fetch_status", 2).apply() }
    }

    fun markFailed() {
        synchronized(lock) { prefs.edit().putInt("last_fetch_status", 1).apply() }
    }

    fun setRealtimeBackoff(count: Int, end: Date) {
        synchronized(lock) {
            realtimeBackoffCount = count
            realtimeBackoffEnd = end
        }
    }

    companion object {
        @JvmField val NO_BACKOFF = Date(-1L)
    }
}

class FetchHandler(@JvmField val metadata: FetchMetadata) {
    /** The configuration fetched last, or null while nothing was fetched. */
    @Volatile var lastFetched: Any? = null

    /** Headers sent with every fetch. */
    @JvmField val customHeaders: MutableMap<String, String> = HashMap()

    /** The active configuration, which activation replaces with the fetched one. */
    @JvmField val activatedConfigs = ConfigCacheClient()

    /** Runs the fetch steps. */
    @JvmField var executor: Executor = Executor { it.run() }

    /**
     * Fetches the template from the remote config server that the app's backend setting names (the
     * backend stand-in); without one, or when the fetch fails, the response holds what was fetched
     * before.
     */
    fun fetchIfExpired(previous: Task<*>, minimumInterval: Long, headers: Map<String, String>): Task<Any?> {
        val fetched = fetchFromServer(headers) ?: return Tasks.forResult(sb.g_2(lastFetched))
        lastFetched = fetched
        return Tasks.forResult(sb.g_2(fetched, 0))
    }

    /** Firebase's fetch request (POST .../namespaces/firebase:fetch), read into a configuration. */
    private fun fetchFromServer(headers: Map<String, String>): ConfigContainer? {
        val base = System.getProperty(NetworkModule.BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: return null
        val request = Request.Builder()
            .url(base.trimEnd('/') + "/v1/projects/braberio/namespaces/firebase:fetch")
            .headers(headers.toHeaders())
            .post("{}".toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            OkHttpClient().newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    metadata.markFailed()
                    return null
                }
                val template = JSONObject(response.body!!.string())
                ConfigContainer(
                    template.optJSONObject("entries") ?: JSONObject(),
                    template.optJSONArray("rolloutMetadata") ?: JSONArray(),
                    template.optString("templateVersion").toLongOrNull() ?: 0L,
                )
            }
        } catch (e: IOException) {
            metadata.markFailed()
            null
        }
    }

    /**
     * The fetch with the installation's id and auth token. No server can be had: the response holds
     * what was fetched before, with the status of an answer from local storage (2).
     */
    fun fetch(installationId: String?, installationToken: String?, time: Date?, headers: Map<*, *>?): sb.g_2 =
        sb.g_2(lastFetched, 2)

    /** Keeps a fetched configuration as the last one fetched. */
    @JvmField val client = FetchedStore()

    inner class FetchedStore {
        fun fetchTask(configs: Any?): Task<Any?> {
            lastFetched = configs
            return Tasks.forResult(configs)
        }
    }

    companion object {
        /** Twelve hours, unless the metadata holds another minimum. */
        const val DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS = 43200L
    }
}

class RealtimeHandler(@JvmField val metadata: FetchMetadata) {
    @JvmField var retriesRemaining: Int = 8

    @Volatile var connectionRunning: Boolean = false
        private set

    @Volatile var failedAt: Date? = null
        private set

    @Volatile var retriesScheduled: Int = 0
        private set

    fun setConnectionRunning(running: Boolean) {
        connectionRunning = running
    }

    fun recordFailedConnection(at: Date) {
        failedAt = at
        synchronized(metadata.lock) {
            metadata.setRealtimeBackoff(metadata.realtimeBackoffCount + 1, at)
        }
    }

    /** The listener reading config updates from an open connection; it reads nothing here. */
    fun createAutoRefresh(connection: HttpURLConnection): Thread = Thread {}

    fun propagateErrors(exception: FirebaseRemoteConfigException) {}

    fun scheduleRetry() {
        synchronized(this) {
            if (retriesRemaining > 0) {
                retriesRemaining--
                retriesScheduled++
            }
        }
    }

    companion object {
        @JvmStatic
        fun closeConnection(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        /** Server errors worth retrying: 408, 429, 502, 503 and 504. */
        @JvmStatic
        fun isRetryable(code: Int): Boolean = code == 408 || code == 429 || code == 502 || code == 503 || code == 504

        @JvmStatic
        fun parseErrorMessage(stream: InputStream?): String =
            stream?.bufferedReader()?.use { it.readText() } ?: "Unable to connect to the server."
    }
}
