/*
 * Builds one of three objects, chosen by which constructor created the factory: an analytics
 * tracker controller, a SourceRepository or a ContextStorage. Each constructor fixes `variant` and
 * stores four providers. get() reads all four and casts each value in a branch-specific way, so
 * the argument order at construction decides which provider must yield which type. For variant 0,
 * get() assembles collector, tracker, tracking, session, subject and context configurations. It
 * then either resets the service already cached under APP_NAME or creates and registers a new one,
 * and returns that service's controller, creating one if none is set.
 */
package analytics.events

import android.content.Context
import app.wiring.AppModule
import app.logging.Logger
import app.network4.HttpMethod
import app.network4.RequestConfig
import app.network4.RequestExecutor
import app.ui.state.NoOpTracker
import cache.ServiceCache
import core.dispatch.DispatcherProvider
import core.prefs.PreferenceStore
import core.scope.ScopeProvider
import core.storage.ContextStorage
import core.time.TimeProvider
import data.repository.SourceRepository
import data.source.LocalSource
import data.source.RemoteSource
import data.source.SourceMapper
import di.provider.Provider2
import di.provider.Provider3
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import inject.DependencyProvider
import java.util.concurrent.TimeUnit
import snowplow.BrazeUserEntity as BrazeTagValue
import tracker.common.LogLevel
import tracker.config.CollectorConfig
import tracker.config.Configuration
import tracker.config.ContextConfig
import tracker.config.Identifier
import tracker.config.SessionConfig
import tracker.config.SubjectConfiguration
import tracker.config.TrackerSettings
import tracker.config.TrackingConfig
import tracker.entity.EntityList
import tracker.entity.GlobalEntity
import app.observer.ObserverRegistry
import tracker.service.TrackerService
import tracker.service.TrackerServiceController
import tracker.time.Timeout

class AnalyticsProviderFactory : Provider2 {

    /**
     * Selects the branch of get(): 0 from the AppModule constructor, 1 and 2 from the two
     * four-provider constructors; it is assigned once and never changes.
     */
    private val variant: Int
    private val provider: DependencyProvider
    private val packageManager: Provider3
    private val appInfo: DependencyProvider
    private val chuckerInterceptorProvider: DependencyProvider

    /**
     * Sets variant 1, whose branch reads provider as RemoteSource, packageManager as LocalSource,
     * appInfo as SourceMapper and chuckerInterceptorProvider as DispatcherProvider.
     */
    constructor(
        provider: DependencyProvider,
        packageManager: Provider3,
        appInfo: DependencyProvider,
        chuckerInterceptorProvider: DependencyProvider,
    ) {
        variant = 1
        this.provider = provider
        this.packageManager = packageManager
        this.appInfo = appInfo
        this.chuckerInterceptorProvider = chuckerInterceptorProvider
    }

    /**
     * Differs from the first constructor only in swapping the DependencyProvider and Provider3
     * positions, which is what lets Kotlin tell the overloads apart; it sets variant 2, whose
     * branch reads Context, PreferenceStore, TimeProvider and ScopeProvider.
     */
    constructor(
        provider: DependencyProvider,
        appInfo: DependencyProvider,
        packageManager: Provider3,
        chuckerInterceptorProvider: DependencyProvider,
    ) {
        variant = 2
        this.provider = provider
        this.appInfo = appInfo
        this.packageManager = packageManager
        this.chuckerInterceptorProvider = chuckerInterceptorProvider
    }

    /**
     * The module argument only selects this overload and is not stored; variant 0 builds the
     * analytics tracker.
     */
    constructor(
        module: AppModule,
        provider: DependencyProvider,
        appInfo: DependencyProvider,
        chuckerInterceptorProvider: DependencyProvider,
        packageManager: Provider3,
    ) {
        variant = 0
        this.provider = provider
        this.appInfo = appInfo
        this.chuckerInterceptorProvider = chuckerInterceptorProvider
        this.packageManager = packageManager
    }

    /**
     * Variants 1 and 2 build a fresh object on every call, while variant 0 reuses and reconfigures
     * the service registered under APP_NAME; every provider value is cast with as, so a value of
     * the wrong type throws ClassCastException.
     */
    override fun get(): Any {
        return when (variant) {
            0 -> {
                val context = provider.get() as Context
                val snowplowConfigurationProvider = appInfo.get() as AppInfo
                val chuckerInterceptor = chuckerInterceptorProvider.get() as Interceptor
                // The value from packageManager is cast to ExperimentsState and passed to the
                // SessionStateConsumer set on the tracking configuration below.
                val snowplowSessionHandler = packageManager.get() as ExperimentsState

                // Requests are sent by POST. The client is replaced below only when analytics is
                // enabled and the reflective lookup finds an OkHttpClient.
                val collectorConfig =
                    CollectorConfig()
                        .httpMethod(
                            HttpMethod.POST)
                        .url(COLLECTOR_URL)
                if (snowplowConfigurationProvider.analyticsEnabled) {
                    try {
                        // Adds the Chucker interceptor to the executor's HTTP client, read by reflection.
                        val requestConfig = RequestConfig(context, COLLECTOR_URL)
                        val executor = RequestExecutor(requestConfig)
                        // Finds the declared field whose name equals
                        // EXECUTOR_FIELD_NAME_IN_HTTP_CLIENT; if none matches, clientField is null
                        // and the collector keeps its client without any error being logged.
                        val clientField = RequestExecutor::class.java.declaredFields
                            .firstOrNull { it.name == EXECUTOR_FIELD_NAME_IN_HTTP_CLIENT }

                        val client = clientField?.let {
                            // isAccessible is set before reading so a non-public field can be
                            // read; any reflective failure is caught below and only logged,
                            // leaving the collector without the interceptor.
                            it.isAccessible = true
                            it.get(executor)
                        }
                        (client as? OkHttpClient)?.let { httpClient ->
                            val newClient = httpClient.newBuilder().apply {
                                addInterceptor(chuckerInterceptor)
                            }
                            collectorConfig.client(newClient.build())
                        }
                    } catch (exception: Exception) {
                        Logger.error(exception)
                    }
                }

                val trackerConfig = TrackerSettings().apply {
                    this.appId(snowplowConfigurationProvider.appId)
                    this.autoTrack(true)
                    this.sessionTracking(true)
                    // Passes every Identifier entry except ANDROID_IDFA to excludedIdentifiers.
                    this.excludedIdentifiers(Identifier.entries.filter { it != Identifier.ANDROID_IDFA })
                    this.foregroundTracking(true)
                    this.lifecycleEvents(false)
                    this.screenViews(true)
                    this.exceptionTracking(true)
                    this.geoLocation(true)
                    this.diagnostics(false)
                    this.deviceIdentifiers(false)
                    this.appLifecycle(false)
                    this.platformContext(true)
                    this.logLevel(LogLevel.OFF)
                }

                // Both timeouts use DEFAULT_SESSION_TIMEOUT_SECONDS, so each is 1800 seconds, that
                // is 30 minutes.
                val trackingConfig = TrackingConfig(Timeout(DEFAULT_SESSION_TIMEOUT_SECONDS, TimeUnit.SECONDS),
                    Timeout(DEFAULT_SESSION_TIMEOUT_SECONDS, TimeUnit.SECONDS)).apply {
                    sessionConsumer(SessionStateConsumer(snowplowSessionHandler))
                }

                val sessionConfig = SessionConfig().apply {
                    this.tracker(NoOpTracker(8))
                }

                val subjectConfig = SubjectConfiguration().apply {
                    this.userAgent(snowplowConfigurationProvider.userAgent)
                    this.platformName(snowplowConfigurationProvider.platform.resolver.resolve())
                    this.platformVersion(snowplowConfigurationProvider.platform.resolver.resolve())
                }

                // LinkedHashMap keeps insertion order; the map stays empty unless the tag
                // preference is set, in which case it holds the single braze_tag entry.
                val globalContexts = LinkedHashMap<String, GlobalEntity>()
                val brazeTagPreference = snowplowConfigurationProvider.sessionInfo.brazeTag
                // get() is called only after isSet() confirms a value; an unset preference leaves
                // brazeTag null, and no global context is added.
                val brazeTag = if (brazeTagPreference.isSet()) brazeTagPreference.get() else null
                if (brazeTag != null) {
                    globalContexts["braze_tag"] = GlobalEntity().apply {
                        entities = EntityList(listOf(BrazeTagValue(brazeTag)))
                    }
                }
                val contextConfig = ContextConfig(globalContexts)

                // collectorConfig is kept out of this array: a new service takes it as a separate
                // constructor argument, while the reset path appends it to configList.
                val configs = arrayOf<Configuration>(trackerConfig, trackingConfig, sessionConfig, subjectConfig, contextConfig)
                val services = ServiceCache.services
                val existingService = services[APP_NAME]
                val service = if (existingService != null) {
                    // Reuses the registered service and resets it with the new configurations.
                    val configList = ArrayList<Configuration>(listOf(*configs))
                    configList.add(collectorConfig)
                    // Tears the old engine down before reconfiguring: its five observers are
                    // removed from ObserverRegistry so the registry no longer holds them, then the
                    // engine and its queue are closed.
                    existingService.engine?.let { engine ->
                        ObserverRegistry.unregister(engine.sessionObserver)
                        ObserverRegistry.unregister(engine.lifecycleObserver)
                        ObserverRegistry.unregister(engine.screenObserver)
                        ObserverRegistry.unregister(engine.installObserver)
                        ObserverRegistry.unregister(engine.exceptionObserver)
                        engine.close()
                        engine.queue.close()
                    }
                    // After the sender is shut down, the source configs are cleared so
                    // processConfigurations works from configList alone; sender, subject and
                    // engine are set to null before start() is called.
                    existingService.sender?.shutdown()
                    existingService.networkUpdate().sourceConfig = null
                    existingService.subjectConfiguration.sourceConfig = null
                    existingService.trackerUpdate().sourceConfig = null
                    existingService.emitterUpdate().sourceConfig = null
                    existingService.gdprConfiguration.sourceConfig = null
                    existingService.processConfigurations(configList)
                    existingService.sender = null
                    existingService.subject = null
                    existingService.engine = null
                    existingService.start()
                    existingService
                } else {
                    val newService = TrackerService(context, collectorConfig, listOf(*configs))
                    // The write is synchronized on the ServiceCache class; the first service
                    // stored also becomes defaultService, and later ones leave it unchanged.
                    synchronized(ServiceCache::class.java) {
                        services[APP_NAME] = newService
                        if (ServiceCache.defaultService == null) {
                            ServiceCache.defaultService = newService
                        }
                    }
                    newService
                }
                // Returns the controller the service already has; otherwise creates a
                // TrackerServiceController, stores it on the service with setController and
                // returns it.
                service.controller() ?: TrackerServiceController(service).also {
                    service.setController(it)
                }
            }

            1 -> {
                val remoteSource = provider.get() as RemoteSource
                val localSource = packageManager.get() as LocalSource
                val sourceMapper = appInfo.get() as SourceMapper
                val dispatcherProvider = chuckerInterceptorProvider.get() as DispatcherProvider
                SourceRepository(remoteSource, localSource, sourceMapper, dispatcherProvider)
            }

            else -> {
                // Reached for variant 2 and for any other value, though the constructors only ever
                // set 0, 1 or 2.
                val context = provider.get() as Context
                val preferenceStore = appInfo.get() as PreferenceStore
                val timeProvider = packageManager.get() as TimeProvider
                val scopeProvider = chuckerInterceptorProvider.get() as ScopeProvider
                ContextStorage(context, preferenceStore, timeProvider, scopeProvider)
            }
        }
    }

    companion object {
        /**
         * Name of the RequestExecutor field read by reflection; if no field has this name, the
         * lookup finds nothing and the interceptor is not added.
         */
        private const val EXECUTOR_FIELD_NAME_IN_HTTP_CLIENT = "client"
        private const val COLLECTOR_URL = "https://collector.analytics.example/"
        /**
         * Key under which the service is stored in ServiceCache.services; reuse across get() calls
         * depends on this key staying the same.
         */
        private const val APP_NAME = "braberio-android"
        private const val DEFAULT_SESSION_TIMEOUT_SECONDS = 1800L
    }
}
