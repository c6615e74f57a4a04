/*
 * Bundles several unrelated jobs behind nine untyped public fields that each constructor fills
 * with a different layout. Every method casts those fields back to the types it expects. The jobs
 * are: sending queued survey answers and seen events; reading cached settings; routing tracker
 * events through state machines kept in listener maps; exposing device strings; and building
 * nested kotlin-reflect deserializers. A method works only on an instance whose fields hold the
 * types it casts to. A null or differently typed field makes the cast throw NullPointerException
 * or ClassCastException.
 */
package app.survey

import android.util.Log
import systeminfo.BatteryInfoSource
import app.crash.cache.SettingsCache
import app.crash.parse.SettingsParser
import app.crash.settings.Settings
import app.crash.settings.SettingsCacheBehavior
import app.crash.time.CurrentTimeProvider
import config.DeviceConfig
import app.logging.DefaultSurveyLogger
import app.platform.NetworkStateProvider
import app.platform.SurveyLogger
import app.yc.TalsanoStorage
import app.storage.SynchronizationDataSource
import app.tracking.event.ProcessedEvent
import app.tracking.events.SchemaEvent
import app.tracking.events.TrackerEvent
import app.tracking.state.TrackerState
import app.tracking.statemachine.MachineState
import app.tracking.statemachine.StateEntry
import app.tracking.statemachine.StateMachine
import app.tracking.util.BackgroundExecutor
import app.ui.LogoPosition
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.SurveySeenEvent
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.TalsanoApi
import com.talsano.surveys.infrastructure.network.VisitorData
import java.io.IOException
import java.net.URISyntaxException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as DeserializedDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents as ComponentContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as FunctionDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource as ContainerSource
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import org.json.JSONObject

/**
 * The suppression covers the unchecked casts of the Any? fields to generic maps, lists and
 * references throughout the class.
 */
@Suppress("UNCHECKED_CAST")
class SurveySyncManager : BatteryInfoSource {
    @JvmField var dataSource: Any? = null
    @JvmField var talsanoApi: Any? = null
    @JvmField var networkStateProvider: Any? = null
    @JvmField var logger: Any? = null
    /**
     * This field is an AtomicBoolean after the sync constructor, primaryLabel after the text
     * constructor and the version requirement table after the deserializer constructor.
     * loadCachedSettings reads it as a SettingsCache, createDeserializer as its fallback
     * VersionRequirementTable, and removeStateMachine as the payload listener map.
     */
    @JvmField var isSynchronizing: Any? = null
    @JvmField var pendingSurveys: Any? = null
    @JvmField var surveyIds: Any? = null
    @JvmField var settingsRef: Any? = null
    @JvmField var stateMachines: Any? = null

    /**
     * Wires the survey sync collaborators; the remaining fields get fresh flags, empty
     * unmodifiable lists and a coroutine scope rather than the maps the state machine methods cast
     * them to.
     */
    constructor(
        dataSource: SynchronizationDataSource,
        talsanoApi: TalsanoApi,
        networkStateProvider: NetworkStateProvider,
        logger: SurveyLogger
    ) {
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        this.dataSource = dataSource
        this.talsanoApi = talsanoApi
        this.networkStateProvider = networkStateProvider
        this.logger = logger
        isSynchronizing = AtomicBoolean(false)
        pendingSurveys = Collections.unmodifiableList(emptyList<Any>())
        surveyIds = AtomicBoolean(false)
        settingsRef = Collections.unmodifiableList(emptyList<Any>())
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings or the
        // scope, and every child started in this scope runs on the IO dispatcher.
        stateMachines = CoroutineScope(ioDispatcher + SupervisorJob())
    }

    /**
     * Stores the nine text and layout values in the field order shown. getSessionId, getCarrier
     * and getTimeZone read title, primaryLabel and secondaryLabel back from this layout.
     */
    constructor(
        title: String,
        body: String?,
        footer: String?,
        items: ArrayList<*>?,
        logoPosition: LogoPosition,
        primaryLabel: String?,
        secondaryLabel: String?,
        showLogo: Boolean?,
        readMoreText: String
    ) {
        this.surveyIds = title
        this.dataSource = body
        this.talsanoApi = footer
        this.networkStateProvider = items
        this.logger = logoPosition
        this.isSynchronizing = primaryLabel
        this.pendingSurveys = secondaryLabel
        this.settingsRef = showLogo
        this.stateMachines = readMoreText
    }

    /**
     * Keeps the deserialization inputs in the fields that createDeserializer and
     * createDeserializerFor later read. components, the name resolver, type table, version table,
     * metadata version and container source sit in dataSource through surveyIds.
     */
    constructor(
        components: ComponentContainer,
        nameResolver: NameResolver,
        containingDeclaration: DeclarationDescriptor,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion,
        containerSource: ContainerSource?,
        parentTypeDeserializer: TypeDeserializer?,
        typeParameters: List<*>
    ) {
        this.dataSource = components
        this.talsanoApi = nameResolver
        this.networkStateProvider = containingDeclaration
        this.logger = typeTable
        this.isSynchronizing = versionRequirementTable
        this.pendingSurveys = metadataVersion
        this.surveyIds = containerSource
        // kotlin-reflect's DeserializationContext of the same parts makes the type deserializer
        // (debug name `Deserializer for "Foo"` for a declaration named Foo) and the member
        // deserializer.
        val context = DeserializationContext(
            components, nameResolver, containingDeclaration, typeTable, versionRequirementTable,
            metadataVersion, containerSource, parentTypeDeserializer, typeParameters as List<ProtoBuf.TypeParameter>
        )
        // The type deserializer stored here becomes the parent type deserializer of every nested
        // instance built by createDeserializer.
        settingsRef = context.typeDeserializer
        stateMachines = context.memberDeserializer
    }

    constructor()

    /**
     * Creates a deserializer for a nested declaration that shares this one's components.
     *
     * @param descriptor The declaration being deserialized
     * @param typeParameterProtos List of type parameter prototypes
     * @param nameResolver Resolver for names
     * @param typeTable Table containing type information
     * @param versionRequirementTable Table containing version requirements
     * @param metadataVersion Metadata version information
     */
    fun createDeserializer(
        descriptor: DeclarationDescriptor,
        typeParameterProtos: List<*>,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        versionRequirementTable: VersionRequirementTable,
        metadataVersion: MetadataVersion
    ): SurveySyncManager {
        // For example, version 1.3 has major 1 and minor 3, so the condition is false and
        // isSynchronizing is used. Versions 1.4 and 2.0 both take the table passed in.
        val major = metadataVersion.major
        // metadata older than 1.4 keeps this deserializer's requirement table
        val versionRequirementTable2 =
            if (major == 1 && metadataVersion.minor >= 4 || major > 1) versionRequirementTable else isSynchronizing as VersionRequirementTable
        // The nested instance shares this one's components and container source, and it receives
        // this instance's type deserializer as its parent. Type parameters of the enclosing
        // declaration therefore stay resolvable.
        return SurveySyncManager(
            dataSource as ComponentContainer,
            nameResolver,
            descriptor,
            typeTable,
            versionRequirementTable2,
            metadataVersion,
            surveyIds as ContainerSource?,
            settingsRef as TypeDeserializer?,
            typeParameterProtos
        )
    }

    /**
     * These getters unwrap a Lazy, computing its value on first access, or cast the field straight
     * to String. A field of any other type throws on the cast.
     */
    override fun getLocale(): String? =
        (networkStateProvider as Lazy<*>).value as String?

    override fun getVersion(): String? =
        (settingsRef as Lazy<*>).value as String?

    override fun getProductId(): String? =
        (stateMachines as Lazy<*>).value as String?

    override fun getDeviceName(): String? =
        (talsanoApi as Lazy<*>).value as String?

    override fun getRegion(): String? =
        logger as String?

    override fun getCarrier(): String? =
        isSynchronizing as String?

    override fun getSessionId(): String? {
        return surveyIds as String?
    }

    override fun getTimeZone(): String? =
        pendingSurveys as String?

    override fun getConfig(): DeviceConfig? =
        (dataSource as Lazy<*>).value as DeviceConfig?

    fun getSettings(): Settings? {
        // Returns whatever Settings the AtomicReference currently holds, which is null until
        // something stores one.
        return (settingsRef as AtomicReference<Settings>).get()
    }

    /**
     * Loads cached settings data if available and not expired.
     */
    fun loadCachedSettings(cacheBehavior: SettingsCacheBehavior?): Settings? {
        // settings is assigned only after parsing and the expiry check pass, so an exception
        // thrown before that point yields null.
        var settings: Settings? = null
        try {
            // SKIP_CACHE_LOOKUP returns before the cache is touched, so no read, parse or log
            // happens.
            if (SettingsCacheBehavior.SKIP_CACHE_LOOKUP == cacheBehavior) {
                return null
            }
            // The cache in isSynchronizing yields raw JSON; a null result means nothing was cached
            // and is logged only at debug level.
            val json = (isSynchronizing as SettingsCache).readCachedSettings()
            if (json == null) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null)
                }
                return null
            }
            // The parser in networkStateProvider turns the JSON into Settings. A malformed
            // document throws, and the catch block below logs it.
            val parsed = (networkStateProvider as SettingsParser).parse(json)
            logJson("Loaded cached settings: ", json)
            // the time provider only wraps System.currentTimeMillis()
            (logger as CurrentTimeProvider).javaClass
            val currentTimeMillis = System.currentTimeMillis()
            // For example, with expiresAtMillis 1000 and a current time of 1500 the cache counts
            // as expired and null is returned. Under IGNORE_CACHE_EXPIRATION the same settings are
            // returned anyway.
            if (SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION != cacheBehavior && parsed.expiresAtMillis < currentTimeMillis) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Cached settings have expired.", null)
                }
                return null
            }
            settings = parsed
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null)
            }
            return parsed
        } catch (e: Exception) {
            // Read, parse and cast failures all end here; the method swallows them and returns
            // null instead of throwing.
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e)
        }
        return settings
    }

    @Synchronized
    fun notifyAfterEvent(event: ProcessedEvent) {
        // Events without a name are keyed by their schema, so one lookup serves both kinds of
        // event.
        val key = event.name ?: event.schema
        val machines = LinkedList<StateMachine>()
        // pendingSurveys maps event keys to after-track machines, and "*" holds machines that want
        // every event. A machine listed under both the key and "*" is notified twice.
        val listeners = (pendingSurveys as HashMap<String?, List<StateMachine>>)[key]
        if (listeners != null) {
            machines.addAll(listeners)
        }
        val wildcardListeners = (pendingSurveys as HashMap<String?, List<StateMachine>>)["*"]
        if (wildcardListeners != null) {
            machines.addAll(wildcardListeners)
        }
        if (!machines.isEmpty()) {
            // The machines are copied into a new list while the lock is held, so the background
            // task iterates a fixed set even if listeners change afterwards.
            BackgroundExecutor.execute(false, "s") {
                for (machine in machines) {
                    machine.afterTrack(event)
                }
            }
        }
    }

    /**
     * Returns false as soon as one state machine rejects the event.
     */
    @Synchronized
    fun filter(event: ProcessedEvent): Boolean {
        val key = event.name ?: event.schema
        val machines = LinkedList<StateMachine>()
        // surveyIds holds the filter listeners, keyed the same way as the after-track map, with
        // "*" as the wildcard.
        val listeners = (surveyIds as HashMap<String?, List<StateMachine>>)[key]
        if (listeners != null) {
            machines.addAll(listeners)
        }
        val wildcardListeners = (surveyIds as HashMap<String?, List<StateMachine>>)["*"]
        if (wildcardListeners != null) {
            machines.addAll(wildcardListeners)
        }
        for (machine in machines) {
            // talsanoApi maps each machine back to its identifier; machines without one are
            // skipped and cannot reject the event.
            val identifier = (talsanoApi as HashMap<StateMachine, String>)[machine]
            if (identifier != null) {
                // The machine's state is null when the event's tracker state has no entry for that
                // identifier.
                val state: MachineState? = event.state.getEntry(identifier)?.currentState()
                // Only an explicit false rejects, and the remaining machines are then not
                // consulted.
                if (machine.filter(event, state) == false) {
                    return false
                }
            }
        }
        return true
    }

    @Synchronized
    fun removeStateMachine(identifier: String) {
        // dataSource maps identifiers to machines; an unknown identifier returns at once and
        // changes nothing.
        val machine = (dataSource as HashMap<String, StateMachine>).remove(identifier) ?: return
        (talsanoApi as HashMap<StateMachine, String>).remove(machine)
        val state = stateMachines as TrackerState
        (state.entries as HashMap<String, *>).remove(identifier)
        // Each listener map is cleaned with the keys the machine registered for that role. The
        // after-track map is scanned over all its keys, and lists emptied this way stay in their
        // maps.
        unregisterListener(networkStateProvider as HashMap<String, MutableList<StateMachine>>, machine.transitionEventKeys(), machine)
        unregisterListener(logger as HashMap<String, MutableList<StateMachine>>, machine.entityEventKeys(), machine)
        unregisterListener(isSynchronizing as HashMap<String, MutableList<StateMachine>>, machine.payloadEventKeys(), machine)
        unregisterListener(pendingSurveys as HashMap<String, MutableList<StateMachine>>, (pendingSurveys as HashMap<String, MutableList<StateMachine>>).keys.toList(), machine)
        unregisterListener(surveyIds as HashMap<String, MutableList<StateMachine>>, machine.filterEventKeys(), machine)
        unregisterListener(settingsRef as HashMap<String, MutableList<StateMachine>>, machine.beforeEventKeys(), machine)
    }

    /**
     * Moves every state machine subscribed to the event into its next state and
     * returns a snapshot of the resulting tracker state.
     */
    @Synchronized
    fun handleEvent(event: TrackerEvent): TrackerState {
        // Only schema events move machines forward; for any other event the current snapshot is
        // returned unchanged.
        if (event is SchemaEvent) {
            val machines = LinkedList<StateMachine>()
            // networkStateProvider holds the transition listeners keyed by schema, plus the "*"
            // wildcard.
            val listeners = (networkStateProvider as HashMap<String?, List<StateMachine>>)[event.schema]
            if (listeners != null) {
                machines.addAll(listeners)
            }
            val wildcardListeners = (networkStateProvider as HashMap<String?, List<StateMachine>>)["*"]
            if (wildcardListeners != null) {
                machines.addAll(wildcardListeners)
            }
            for (machine in machines) {
                val identifier = (talsanoApi as HashMap<StateMachine, String>)[machine]
                val previous = if (identifier != null) (stateMachines as TrackerState).getEntry(identifier) else null
                // Each new entry chains to the machine's previous entry, so its current state is
                // computed from the prior one and the event.
                val entry = StateEntry(event, previous, machine)
                // A machine without an identifier gets an entry that is evaluated but never
                // stored, so its progress is not kept.
                if (identifier != null) {
                    (stateMachines as TrackerState).putEntry(identifier, entry)
                }
                entry.currentState()
            }
        }
        // A snapshot is returned so callers never hold the live state that later events keep
        // changing.
        return (stateMachines as TrackerState).snapshot()
    }

    companion object {

        /**
         * Sends the answer to the Talsano API.
         * The answer leaves the queue once sent, or when the server rejects it
         * with anything other than an internal server error.
         *
         * @param synchronizationManager The synchronization manager
         * @param surveyPoint              The answer point to send
         */
        @JvmStatic
        @Throws(IOException::class, URISyntaxException::class)
        fun sendAnswer(
            synchronizationManager: SurveySyncManager,
            surveyPoint: AnsweredSurveyPoint
        ) {
            val dataSource = synchronizationManager.dataSource as SynchronizationDataSource
            // A missing visitorData throws IllegalArgumentException before any network call, and
            // the answer stays queued.
            val visitorData: VisitorData = requireNotNull(surveyPoint.visitorData)
            try {
                // Answers lacking a response UUID or survey id are removed without being sent.
                // User attributes are saved only after a successful send.
                if (surveyPoint.responseUuid != null && surveyPoint.surveyId != null) {
                    (synchronizationManager.talsanoApi as TalsanoApi).sendAnswer(surveyPoint)
                    val userAttributes: Map<String, String> = visitorData.userAttributes
                    (dataSource as TalsanoStorage).saveUserAttributes(userAttributes)
                }
                (dataSource as TalsanoStorage).removeAnswer(surveyPoint)
            } catch (httpException: HttpException) {
                // An internal server error keeps the answer queued for another attempt, while any
                // other HTTP error drops it. Both cases rethrow, and uncaught IOExceptions also
                // leave the answer queued.
                if (!httpException.isInternalServerError) {
                    (dataSource as TalsanoStorage).removeAnswer(surveyPoint)
                }
                throw httpException
            }
        }

        /**
         * Sends the survey seen event to the Talsano API.
         * The event leaves the queue once sent, or when the server rejects it
         * with anything other than an internal server error.
         *
         * @param synchronizationManager The synchronization manager
         * @param surveySeenEvent          The survey seen event to send
         */
        @JvmStatic
        @Throws(IOException::class, URISyntaxException::class)
        fun sendSurveySeen(
            synchronizationManager: SurveySyncManager,
            surveySeenEvent: SurveySeenEvent
        ) {
            val dataSource = synchronizationManager.dataSource as SynchronizationDataSource
            try {
                (synchronizationManager.talsanoApi as TalsanoApi).sendSurveySeenEvent(surveySeenEvent)
                (dataSource as TalsanoStorage).removeSurveySeenEvent(surveySeenEvent)
                val logger = synchronizationManager.logger as SurveyLogger
                // the logger used here records nothing
                surveySeenEvent.surveyId
                (logger as DefaultSurveyLogger).javaClass
            } catch (httpException: HttpException) {
                // The same retry rule as sendAnswer applies: only an internal server error leaves
                // the seen event queued, and the exception always propagates.
                if (!httpException.isInternalServerError) {
                    (dataSource as TalsanoStorage).removeSurveySeenEvent(surveySeenEvent)
                }
                throw httpException
            }
        }

        @JvmStatic
        fun registerListener(
            listeners: MutableMap<String, MutableList<StateMachine>>,
            keys: List<String>,
            machine: StateMachine
        ) {
            // A list is created on a key's first registration; duplicates are not checked, so a
            // repeated key adds the machine twice.
            for (key in keys) {
                var machines = listeners[key]
                if (machines == null) {
                    machines = LinkedList()
                    listeners[key] = machines
                }
                machines.add(machine)
            }
        }

        @JvmStatic
        fun createDeserializerFor(
            context: SurveySyncManager,
            descriptor: DeserializedDeclaration,
            typeParameterProtos: List<*>
        ): SurveySyncManager {
            // Passes the context's own name resolver, tables and metadata version, so nested
            // declarations inherit all of them. Because the passed version table equals the
            // fallback, both branches of the version check pick the same table.
            return context.createDeserializer(
                descriptor,
                typeParameterProtos,
                context.talsanoApi as NameResolver,
                context.logger as TypeTable,
                context.isSynchronizing as VersionRequirementTable,
                context.pendingSurveys as MetadataVersion
            )
        }

        /**
         * Logs the message followed by the contents of the Json object
         *
         * @param name   Message prefix
         * @param jsonObject The Json object to log
         */
        @JvmStatic
        fun logJson(name: String, jsonObject: JSONObject) {
            // The message is concatenated even when debug logging is off, so the JSON is always
            // serialized.
            val str = name + jsonObject.toString()
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", str, null)
            }
        }

        @JvmStatic
        fun unregisterListener(
            listeners: HashMap<String, MutableList<StateMachine>>,
            keys: List<String>,
            machine: StateMachine
        ) {
            // Keys without a list are ignored. remove drops only the first occurrence, so a
            // machine registered twice under one key stays listed once.
            for (key in keys) {
                val machines = listeners[key]
                if (machines != null) {
                    machines.remove(machine)
                }
            }
        }
    }
}
