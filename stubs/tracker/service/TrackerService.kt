// Stands in for the Snowplow Android tracker's configuration and service internals (under the names the
// sources give them), which no registry serves at the versions tried. A plain stand-in written from the
// project's callers: it keeps the configurations and the tracked events in memory and sends nothing.
package tracker.service

import android.content.Context
import app.observer.ObserverRegistry
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.tracker.SessionState
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import observers.Observer
import snowplow.event.TaggedContextEvent
import snowplow.session.SessionAccess
import snowplow.subject.SubjectAccess
import tracker.config.CollectorConfig
import tracker.config.Configuration
import tracker.config.SubjectConfiguration
import tracker.config.TrackingConfig

/** Which configuration last set one part of the tracker (null once it is reset). */
class ConfigUpdate {
    var sourceConfig: Configuration? = null
}

/** The events waiting to be sent; a closed queue takes no more. */
class EventQueue {
    val events = ArrayList<Any>()
    var closed = false
        private set

    fun add(event: Any) {
        if (!closed) events.add(event)
    }

    fun close() {
        closed = true
    }
}

/** Sends the queued events; the stand-in sends nothing and only stops taking them once shut down. */
class EventSender(@JvmField val collector: CollectorConfig) {
    var isShutdown = false
        private set

    fun shutdown() {
        isShutdown = true
    }
}

/**
 * The running tracker: its queue and the observers it registers with ObserverRegistry for the
 * session, lifecycle, screen, install and exception notifications.
 */
class TrackerEngine(@JvmField val configurations: List<Configuration>) {
    val queue = EventQueue()
    val sessionObserver: Observer = RecordingObserver()
    val lifecycleObserver: Observer = RecordingObserver()
    val screenObserver: Observer = RecordingObserver()
    val installObserver: Observer = RecordingObserver()
    val exceptionObserver: Observer = RecordingObserver()
    var closed = false
        private set

    /** The entities added to every event, by tag. */
    val contexts = TaggedContexts()

    /** The session, when a TrackingConfig asks for one. */
    val session: TrackerSession? = configurations.filterIsInstance<TrackingConfig>().firstOrNull()?.let { TrackerSession(it) }

    /** Whether the session's timeout is being checked; it starts with the session. */
    val sessionChecking = AtomicBoolean(session != null)

    /** Checks the session's timeout once each time it runs. */
    val backgroundChecker = SessionChecker(this)

    init {
        ObserverRegistry.subscribe("SnowplowSessionTracking", sessionObserver)
        ObserverRegistry.subscribe("SnowplowLifecycleTracking", lifecycleObserver)
        ObserverRegistry.subscribe("SnowplowScreenView", screenObserver)
        ObserverRegistry.subscribe("SnowplowInstallTracking", installObserver)
        ObserverRegistry.subscribe("SnowplowCrashReporting", exceptionObserver)
    }

    fun track(event: Any) {
        if (closed) return
        session?.refresh()
        if (event is Event) event.contexts().addAll(contexts.entities())
        queue.add(event)
    }

    fun addContext(context: TaggedContextEvent) {
        contexts.add(context)
    }

    fun close() {
        closed = true
    }

    /** Keeps each notification it gets as an event of the queue. */
    private inner class RecordingObserver : Observer {
        override fun onChanged(data: Map<String, Any>) = track(data)
    }
}

/**
 * The tracker as the app sets it up: the collector and the other configurations, and the engine,
 * sender and subject that start() makes from them.
 */
class TrackerService(
    @JvmField val context: Context,
    collector: CollectorConfig,
    configurations: List<Configuration>,
) {
    private val network = ConfigUpdate()
    private val tracker = ConfigUpdate()
    private val emitter = ConfigUpdate()
    val subjectConfiguration = ConfigUpdate()
    val gdprConfiguration = ConfigUpdate()

    var collector: CollectorConfig = collector
        private set
    var configurations: List<Configuration> = configurations
        private set
    var engine: TrackerEngine? = null
    var sender: EventSender? = null
    var subject: Any? = null
    private var serviceController: TrackerServiceController? = null

    /** The tagged entities (global contexts) set on the tracker, e.g. snowplow.tag.BrazeTag. */
    val tags = ArrayList<Any>()
    /** Reaches the tags' controller: this service. */
    val lazyTagsAccess: Lazy<TagsAccess> = lazy { TagsAccess(this) }
    var sessionAccess: SessionAccess? = null
    var subjectAccess: SubjectAccess? = null
    /** The user the events are about: its settings, and the payload each event carries. */
    val subjectSettings = SubjectConfiguration()
    private val subjectPayload = Subject()
    private val background = BackgroundState()

    fun subject(): Subject = subjectPayload

    fun backgroundState(): BackgroundState = background

    /** The engine that start() made; the tracker must have been started. */
    fun requireEngine(): TrackerEngine = checkNotNull(engine) { "The tracker has not been started" }

    init {
        processConfigurations(configurations + collector)
        start()
    }

    fun networkUpdate(): ConfigUpdate = network
    fun trackerUpdate(): ConfigUpdate = tracker
    fun emitterUpdate(): ConfigUpdate = emitter

    /** Takes the collector from the list, if it has one, and keeps the rest. */
    fun processConfigurations(list: List<Configuration>) {
        list.filterIsInstance<CollectorConfig>().lastOrNull()?.let {
            collector = it
            network.sourceConfig = it
        }
        configurations = list.filter { it !is CollectorConfig }
        tracker.sourceConfig = configurations.firstOrNull()
    }

    /** Makes the engine, the sender and the subject from the configurations kept. */
    fun start() {
        sender = EventSender(collector)
        engine = TrackerEngine(configurations)
        subject = configurations.firstOrNull { it is SubjectConfiguration }
    }

    fun controller(): TrackerServiceController? = serviceController

    fun setController(controller: TrackerServiceController) {
        serviceController = controller
    }
}

/** What the app tracks through: each event goes to the service's current engine. */
class TrackerServiceController(@JvmField val service: TrackerService) {
    /** Set when the app pauses tracking (consent withdrawn). */
    @JvmField var isPaused = false

    /** The service this controller reaches (its tags, session, subject and engine). */
    val controller: TrackerService get() = service

    fun track(event: Any) {
        service.engine?.track(event)
    }

    /** What the events are handed to: this controller. */
    fun dispatcher(): TrackerServiceController = this

    fun trackerEngine(): TrackerEngine = service.requireEngine()
}

/** Reaches the service whose tags are set. */
class TagsAccess(@JvmField val controller: TrackerService)

/** Whether the app is in the background, as the lifecycle tells the tracker. */
class BackgroundState {
    @Volatile var isInBackground = false
}

/** The payload of the user the events are about, e.g. its "uid". */
class Subject {
    val payload: MutableMap<String, String?> = HashMap()
}

/** The entities the engine adds to each event, each under its tag. */
class TaggedContexts {
    private val contexts = ArrayList<TaggedContextEvent>()

    fun add(context: TaggedContextEvent) {
        synchronized(contexts) { contexts.add(context) }
    }

    fun removeByTag(tag: String) {
        synchronized(contexts) { contexts.removeAll { it.tag == tag } }
    }

    fun entities(): List<Any> = synchronized(contexts) { contexts.flatMap { it.generator() } }
}

/**
 * The session: a new one starts, and its consumer hears of it, when the last event is further back
 * than the foreground timeout; a paused session is kept as it is.
 */
class TrackerSession(private val config: TrackingConfig) {
    var state: SessionState? = null
        private set
    private var paused = false
    private var lastAccess = 0L

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    @Synchronized
    fun refresh(now: Long = System.currentTimeMillis()) {
        if (paused) return
        val current = state
        if (current == null || now - lastAccess > config.foregroundTimeout.toMillis()) {
            val next = SessionState(
                previousSessionId = current?.sessionId,
                sessionId = UUID.randomUUID().toString(),
                sessionIndex = (current?.sessionIndex ?: 0) + 1,
                userId = current?.userId ?: UUID.randomUUID().toString(),
            )
            state = next
            config.onSessionUpdate?.accept(next)
        }
        lastAccess = now
    }
}

/** Checks the engine's session once while session checking is on. */
class SessionChecker(private val engine: TrackerEngine) : Runnable {
    val tag = "SessionCheck"

    override fun run() {
        if (engine.sessionChecking.get()) engine.session?.refresh()
    }
}
