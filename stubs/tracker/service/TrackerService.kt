// Stands in for the Snowplow Android tracker's configuration and service internals (under the names the
// sources give them), which no registry serves at the versions tried. A plain stand-in written from the
// project's callers: it keeps the configurations and the tracked events in memory and sends nothing.
package tracker.service

import android.content.Context
import app.observer.ObserverRegistry
import observers.Observer
import tracker.config.CollectorConfig
import tracker.config.Configuration
import tracker.config.SubjectConfiguration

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

    init {
        ObserverRegistry.subscribe("SnowplowSessionTracking", sessionObserver)
        ObserverRegistry.subscribe("SnowplowLifecycleTracking", lifecycleObserver)
        ObserverRegistry.subscribe("SnowplowScreenView", screenObserver)
        ObserverRegistry.subscribe("SnowplowInstallTracking", installObserver)
        ObserverRegistry.subscribe("SnowplowCrashReporting", exceptionObserver)
    }

    fun track(event: Any) {
        if (!closed) queue.add(event)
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
    fun track(event: Any) {
        service.engine?.track(event)
    }
}
