// Stands in for the Snowplow Android tracker's configuration and service internals (under the names the
// sources give them), which no registry serves at the versions tried. A plain stand-in written from the
// project's callers: it keeps the configurations and the tracked events in memory and sends nothing.
package tracker.config

import androidx.core.util.Consumer
import app.network4.HttpMethod
import com.snowplowanalytics.snowplow.tracker.SessionState
import okhttp3.OkHttpClient
import tracker.common.LogLevel
import tracker.entity.GlobalEntity
import tracker.time.Timeout

/** One part of the tracker's set-up, handed to the tracker service. */
interface Configuration

/** Where and how events are sent: the collector's URL, the request method and the HTTP client. */
class CollectorConfig : Configuration {
    var endpoint: String? = null
        private set
    var method: HttpMethod = HttpMethod.POST
        private set
    var okHttpClient: OkHttpClient? = null
        private set

    fun url(url: String): CollectorConfig = apply { endpoint = url }
    fun httpMethod(method: HttpMethod): CollectorConfig = apply { this.method = method }
    fun client(client: OkHttpClient): CollectorConfig = apply { okHttpClient = client }
}

/** The device identifiers the tracker may add to events. */
enum class Identifier { ANDROID_ID, ANDROID_IDFA }

/** What the tracker tracks by itself and which app it tracks for. */
class TrackerSettings : Configuration {
    val settings = LinkedHashMap<String, Any?>()
    var excluded: List<Identifier> = emptyList()
        private set
    var level: LogLevel = LogLevel.OFF
        private set

    fun appId(appId: String): TrackerSettings = apply { settings["appId"] = appId }
    fun autoTrack(enabled: Boolean): TrackerSettings = apply { settings["autoTrack"] = enabled }
    fun sessionTracking(enabled: Boolean): TrackerSettings = apply { settings["sessionTracking"] = enabled }
    fun foregroundTracking(enabled: Boolean): TrackerSettings = apply { settings["foregroundTracking"] = enabled }
    fun lifecycleEvents(enabled: Boolean): TrackerSettings = apply { settings["lifecycleEvents"] = enabled }
    fun screenViews(enabled: Boolean): TrackerSettings = apply { settings["screenViews"] = enabled }
    fun exceptionTracking(enabled: Boolean): TrackerSettings = apply { settings["exceptionTracking"] = enabled }
    fun geoLocation(enabled: Boolean): TrackerSettings = apply { settings["geoLocation"] = enabled }
    fun diagnostics(enabled: Boolean): TrackerSettings = apply { settings["diagnostics"] = enabled }
    fun deviceIdentifiers(enabled: Boolean): TrackerSettings = apply { settings["deviceIdentifiers"] = enabled }
    fun appLifecycle(enabled: Boolean): TrackerSettings = apply { settings["appLifecycle"] = enabled }
    fun platformContext(enabled: Boolean): TrackerSettings = apply { settings["platformContext"] = enabled }
    fun excludedIdentifiers(identifiers: List<Identifier>): TrackerSettings = apply { excluded = identifiers }
    fun logLevel(level: LogLevel): TrackerSettings = apply { this.level = level }
}

/** The session's timeouts in the foreground and the background, and who hears of a new session. */
class TrackingConfig(@JvmField val foregroundTimeout: Timeout, @JvmField val backgroundTimeout: Timeout) : Configuration {
    var onSessionUpdate: Consumer<SessionState>? = null
        private set

    fun sessionConsumer(consumer: Consumer<SessionState>): TrackingConfig = apply { onSessionUpdate = consumer }
}

/** The part that takes the events' requests. */
class SessionConfig : Configuration {
    var requestTracker: Any? = null
        private set

    fun tracker(tracker: Any?): SessionConfig = apply { requestTracker = tracker }
}

/** The user and device the events are about. */
class SubjectConfiguration : Configuration {
    var agent: String? = null
        private set
    var platform: String? = null
        private set
    var version: String? = null
        private set
    /** The user id the events carry as "uid". */
    var userId: String? = null

    fun userAgent(userAgent: String?): SubjectConfiguration = apply { agent = userAgent }
    fun platformName(name: String?): SubjectConfiguration = apply { platform = name }
    fun platformVersion(version: String?): SubjectConfiguration = apply { this.version = version }
}

/** The entities added to every event, by tag. */
class ContextConfig(@JvmField val contexts: Map<String, GlobalEntity>) : Configuration
