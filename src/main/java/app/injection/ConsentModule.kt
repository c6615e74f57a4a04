/*
 * Builds the consent part of the object graph: one stored choice per SDK, wrappers that adapt each
 * choice to the reader an initializer or the ConsentManager expects, and the initializers
 * themselves. All members are lazy and share the default shared preferences, so nothing is built
 * until something asks for it. Asking for consentManager forces everything it takes: the Snowplow,
 * Adjust, Garsatia, Datadog, remote-config, Firebase and Talsano parts, and Braze's initializer
 * from the injector. Several choices are wrapped twice, once for their SDK and once for the
 * manager, so both read the same stored key. The companion builds the Snowplow tracker service and
 * registers it in ServiceCache.
 */
package app.injection

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import ads.AdsHolder
import ads.AdsSettings
import analytics.events.AppInfo
import analytics.events.ExperimentsState
import analytics.events.InstallIdHolder
import analytics.events.SessionStateConsumer
import analytics.events.TrackerInitializer
import app.analytics.adjust.AdjustConsentPreferenceHolder
import app.analytics.adjust.AdjustConsentPreferenceSource
import app.analytics.adjust.AdjustEventTracker
import app.analytics.adjust.AdjustInitializer
import app.analytics.adjust.ConsentSync
import app.analytics4.DatadogSetup
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigResetter
import app.datadog2.DatadogConfigProvider
import app.datadog2.DatadogConsentPreferenceHolder
import app.datadog2.DatadogConsentPreferenceWrapper
import app.di2.GarsatiaConsentPreference
import app.di4.DebugBuildProvider
import app.di4.ViewModelHolder
import app.featureflag.RemoteConfigFetcher
import app.key2.PublishableKey
import app.locale.ApiHostResolver
import app.mapping.PaymentConfigAdapter
import app.network4.HttpMethod
import app.preferences.AdjustConsentPreference
import app.preferences.IntSettingPreference
import app.preferences3.AdsEnabledPreference
import app.preferences3.AnalyticsEnabledPreference
import app.preferences3.PreferencesProvider
import app.prefs6.SharedPrefsStore
import app.settings.ConfigValue
import app.storage.IntPreference
import app.storage.StringPreference
import app.talsano.TalsanoInitializer
import app.telneno.ConsentPreferenceHolder
import app.telneno.ConsentPreferenceRef
import app.telneno.GuardHolder
import app.telneno.SurveyStateReset
import app.text.LocaleProvider2
import app.ui.state.NoOpTracker
import braze.BrazeConsentReader
import braze.BrazeGuardReader
import braze.BrazeSdkShutdown
import braze.BrazeUserDeviceIdReader
import cache.ServiceCache
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustInstance
import com.google.firebase.analytics.FirebaseAnalytics
import configfetch.FetchHandler
import configfetch.FetchMetadata
import consent5.ConsentManager
import evvobex.GarsatiaTracker
import executor.DirectExecutor
import firebase.AnalyticsConsentPreference
import firebase.CrashlyticsConsentPreference
import firebase.FirebaseAnalyticsTracker
import firebase.FirebaseInitializer
import firebase.GoogleAdsConsentPreference
import garsatia.GarsatiaConsentRequest
import garsatia.GarsatiaConsentUpdate
import inject.DependencyProvider
import listutil.ListUtil
import mivotec.DatadogInitializer
import monitoringsetup.ConfigurationProvider
import notifications.NotificationSettings
import O6.CoreConfiguration
import O6.Site
import O6.h_2 as MonitoringConfiguration
import preferences.FlagPreference
import remoteconfig.RemoteConfigClient
import remoteconfig.RemoteConfigStore
import settings.RemoteConfigPreference
import settings.RemoteConfigToggle
import snowplow.BrazeUserEntity
import snowplow.SnowplowConsentHolder
import snowplow.SnowplowConsentReader
import theme.StringResolver
import tracing.TracingHeaderType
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
import tracker.service.TrackerService
import tracker.service.TrackerServiceController
import tracker.time.Timeout
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * The consent part of the object graph: the user's stored consent choice of each SDK, the SDKs'
 * initializers that read them (each starts its SDK only as its choice allows), and the
 * [ConsentManager] that stores a new choice and starts or stops the SDK.
 */
class ConsentModule(private val application: Application, private val injector: AppInjector) {

    /**
     * Default shared preferences, shared by every consent key below, so all choices live in one
     * file.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /**
     * One BuildConfigCleaner is shared by the Adjust setup and its consent sync, Snowplow's app
     * info, the Datadog API host lookup and the ConsentManager.
     */
    private val buildConfigCleaner by lazy { BuildConfigCleaner(injector.buildConfig) }

    /**
     * Used for the Adjust token choice, the Datadog variant name and the Datadog initializer.
     */
    private val flavorResolver by lazy { AppFlavorResolver(injector.buildConfig) }

    // The user's consent choices, each a boolean under its own key; unset until the user chose.

    val adjustConsentPreference: AdjustConsentPreference by lazy {
        // Stored under is_adjust_enabled. AdjustInitializer reads it through
        // AdjustConsentPreferenceHolder and the ConsentManager through
        // AdjustConsentPreferenceSource, so both see the same key.
        AdjustConsentPreference(preferences, "is_adjust_enabled", 0)
    }

    /**
     * Written with its package because firebase.CrashlyticsConsentPreference is imported under the
     * same simple name; that other type wraps this one for the ConsentManager.
     */
    val crashlyticsConsentPreference: app.preferences3.CrashlyticsConsentPreference by lazy {
        app.preferences3.CrashlyticsConsentPreference(preferences, "is_crashlytics_enabled", 0)
    }

    /** app.preferences3.PreferencesProvider's id 0. */
    val analyticsConsentPreference: AnalyticsEnabledPreference by lazy {
        // The provider returns an untyped value chosen by the id, so if id 0 yields any other
        // type, this cast throws on first access.
        PreferencesProvider(Provider { preferences }, 0).get() as AnalyticsEnabledPreference
    }

    /** app.preferences3.PreferencesProvider's id 1. */
    val googleAdsConsentPreference: AdsEnabledPreference by lazy {
        // Same provider with id 1. googleAdsConsent below wraps this preference for both Firebase
        // Analytics and the ConsentManager.
        PreferencesProvider(Provider { preferences }, 1).get() as AdsEnabledPreference
    }

    val snowplowConsentPreference: IntSettingPreference by lazy {
        // The tracker initializer reads it through SnowplowConsentHolder, and the ConsentManager
        // reads it through SnowplowConsentReader.
        IntSettingPreference(preferences, "is_snowplow_enabled", 0)
    }

    val remoteConfigConsentPreference: RemoteConfigPreference by lazy {
        // Feeds remoteConfigToggle, the one wrapper both the fetcher and the ConsentManager use.
        RemoteConfigPreference(preferences, "is_remote_config_enabled")
    }

    val garsatiaConsentPreference: GarsatiaConsentPreference by lazy {
        // The tracker reads it through GarsatiaConsentRequest, and the ConsentManager updates it
        // through GarsatiaConsentUpdate.
        GarsatiaConsentPreference(preferences, "is_garsatia_enabled")
    }

    /**
     * TalsanoInitializer wraps it with ConsentPreferenceHolder and the ConsentManager with
     * ConsentPreferenceRef; both act on the talsano_enabled key.
     */
    val talsanoConsentPreference: ConfigValue by lazy { ConfigValue(preferences, "talsano_enabled", 0) }

    /**
     * DatadogInitializer reads it through DatadogConsentPreferenceHolder, and the ConsentManager
     * reads it through DatadogConsentPreferenceWrapper.
     */
    val datadogConsentPreference: SharedPrefsStore by lazy { SharedPrefsStore(preferences, "is_datadog_enabled", 0) }

    /**
     * This key is braze_consent, without the is_..._enabled pattern the other keys use, so a
     * search for that pattern misses it.
     */
    val brazeConsentPreference: IntPreference by lazy { IntPreference(preferences, "braze_consent", 0) }

    val remoteConfigToggle: RemoteConfigToggle by lazy {
        // One toggle instance is shared by remoteConfigFetcher and the ConsentManager.
        RemoteConfigToggle(RemoteConfigToggle.Holder(remoteConfigConsentPreference))
    }

    /**
     * Shared by firebaseAnalyticsTracker and the ConsentManager, so both wrap the same stored
     * choice.
     */
    val googleAdsConsent: GoogleAdsConsentPreference by lazy { GoogleAdsConsentPreference(googleAdsConsentPreference) }

    /** What Snowplow reports with: the device, the installation, the Braze user and the user agent. */
    val snowplowAppInfo: AppInfo by lazy {
        // Takes the web order's reservation store from the injector, so building this pulls in
        // that part of the graph. The Braze device id is read from the braze_device_id preference.
        AppInfo(
            NotificationSettings(preferences),
            injector.webOrder.reservationStore,
            InstallIdHolder(injector.network.installationIdProvider),
            BrazeUserDeviceIdReader(StringPreference(preferences, "braze_device_id")),
            BuildConfigResetter(injector.buildConfig),
            FlagPreference(preferences, "debug_show_snowplow_requests_in_chucker"),
            buildConfigCleaner,
        )
    }

    /** Snowplow's session: NotInitialized until the tracker reports its first session state. */
    val snowplowSessionState: ExperimentsState by lazy { ExperimentsState() }

    /** Snowplow: makes the tracker at once unless the user refused it. */
    val snowplowTracker: TrackerInitializer by lazy {
        TrackerInitializer(
            snowplowAppInfo,
            PaymentConfigAdapter(16),
            object : DependencyProvider {
                // Kept behind a provider so the tracker service is built only when the initializer
                // asks for it. Each call goes through createSnowplowTracker, which returns the
                // cached controller once one is registered.
                override fun get(): Any? = createSnowplowTracker(application, snowplowAppInfo, snowplowSessionState)
            },
            SnowplowConsentHolder(snowplowConsentPreference),
        )
    }

    /** Adjust: starts the SDK once the user consented to it. */
    val adjustInitializer: AdjustInitializer by lazy {
        // Only flavors 0 and 1 have their own token; every other flavor uses the third.
        val appToken = when (flavorResolver.resolveFlavor().ordinal) {
            0 -> "<ADJUST_APP_TOKEN_0>"
            1 -> "<ADJUST_APP_TOKEN_1>"
            else -> "<ADJUST_APP_TOKEN_2>"
        }
        buildConfigCleaner.reset()
        // The environment is production for every flavor, and logging is suppressed before the
        // config reaches the initializer.
        val adjustConfig = AdjustConfig(application, appToken, "production")
        buildConfigCleaner.reset()
        adjustConfig.setLogLevel(com.adjust.sdk.LogLevel.SUPRESS)
        // Adjust's instance is fetched through a Provider, so getDefaultInstance is called only
        // when the initializer asks for it.
        AdjustInitializer(
            application,
            adjustConfig,
            Provider<AdjustInstance> { Adjust.getDefaultInstance() },
            ConsentSync(buildConfigCleaner),
            AdjustConsentPreferenceHolder(adjustConsentPreference),
        )
    }

    /** The Adjust events, each with the reservation's contact (read once, when this is made). */
    val adjustEventTracker: AdjustEventTracker by lazy {
        // Building this forces adjustInitializer, so Adjust's config is made even when only the
        // event tracker is wanted.
        AdjustEventTracker(adjustInitializer, injector.webOrder.reservationStore.sessionPreference.get())
    }

    /** Garsatia fraud prevention: starts the SDK at once unless the user refused it. */
    val garsatiaTracker: GarsatiaTracker by lazy {
        GarsatiaTracker(application, PublishableKey(GARSATIA_PUBLISHABLE_KEY), GarsatiaConsentRequest(garsatiaConsentPreference))
    }

    /** Datadog's settings: site EU1, the backend's host traced, the flavor as variant. */
    val datadogConfiguration: MonitoringConfiguration by lazy {
        // The traced host is the API host the resolver gives for this build, so requests to that
        // host carry tracing headers.
        val apiHost = ApiHostResolver(ViewModelHolder(DebugBuildProvider(buildConfigCleaner))).apiHost()
        // The core settings start from the library defaults with the site set to EU1. The next
        // step copies siteCore again to add the traced hosts, so it builds on the EU1 copy rather
        // than the defaults.
        val siteCore = CoreConfiguration.copy(MonitoringConfiguration.DEFAULT_CORE, null, null, null, Site.EU1, 7934)
        // Each entry of the combined list maps to the same set of two header types, Datadog and
        // trace context.
        val tracedHosts = ListUtil.combine("Network requests", listOf(apiHost))
            .associateWith { setOf(TracingHeaderType.DATADOG, TracingHeaderType.TRACECONTEXT) }
        MonitoringConfiguration(
            CoreConfiguration.copy(siteCore, tracedHosts, null, null, null, 8187),
            "YOUR_CLIENT_TOKEN",
            "prod",
            flavorResolver.resolveFlavor().name,
            "YOUR_SERVICE_NAME",
            true,
            emptyMap(),
        )
    }

    /** Datadog: starts the SDK only once the user consented to it. */
    val datadogInitializer: DatadogInitializer by lazy {
        // The injector's remote config reaches Datadog through DatadogSetup, so building this
        // pulls in that part of the graph.
        DatadogInitializer(
            application,
            datadogConfiguration,
            ConfigurationProvider(),
            DatadogConfigProvider(DatadogSetup(injector.network.serializer, injector.remoteConfig)),
            flavorResolver,
            DatadogConsentPreferenceHolder(datadogConsentPreference),
        )
    }

    /** Firebase Remote Config: fetches at once unless the user refused it. */
    val remoteConfigFetcher: RemoteConfigFetcher by lazy {
        RemoteConfigFetcher(
            object : DependencyProvider {
                override fun get(): Any? {
                    // The fetch metadata lives in its own private frc_settings file, apart from
                    // the default preferences the consent keys use.
                    val metadata = FetchMetadata(application.getSharedPreferences("frc_settings", Context.MODE_PRIVATE))
                    return RemoteConfigStore(RemoteConfigClient(FetchHandler(metadata), DirectExecutor.INSTANCE))
                }
            },
            remoteConfigToggle,
        )
    }

    /** Firebase Analytics, made when the user consents to it. */
    val firebaseAnalyticsTracker: FirebaseAnalyticsTracker by lazy {
        // FirebaseAnalytics.getInstance waits behind a Provider, so Firebase Analytics is touched
        // only when the tracker asks for it.
        FirebaseAnalyticsTracker(Provider { FirebaseAnalytics.getInstance(application) }, googleAdsConsent)
    }

    /** Talsano surveys: start only once the user consented and the remote flag is on. */
    val talsanoInitializer: TalsanoInitializer by lazy {
        TalsanoInitializer(application, injector.remoteConfig, ConsentPreferenceHolder(talsanoConsentPreference))
    }

    /** The consent SDK's options: its settings id, a build setting like the other SDKs' keys. */
    val usercentricsOptions by lazy { com.usercentrics.sdk.UsercentricsOptions(USERCENTRICS_SETTINGS_ID) }

    val consentManager: ConsentManager by lazy {
        // Braze's initializer comes from the injector's Braze part and is handed to the manager
        // twice, through BrazeGuardReader and BrazeSdkShutdown.
        val braze = injector.braze.initializer
        // Firebase Analytics reaches the manager through three wrappers (FirebaseInitializer,
        // AdsHolder, AdsSettings) and Talsano through two, each pair or trio wrapping the same
        // instance.
        ConsentManager(
            AdjustConsentPreferenceSource(adjustConsentPreference),
            CrashlyticsConsentPreference(crashlyticsConsentPreference),
            AnalyticsConsentPreference(analyticsConsentPreference),
            googleAdsConsent,
            SnowplowConsentReader(snowplowConsentPreference),
            remoteConfigToggle,
            GarsatiaConsentUpdate(garsatiaConsentPreference),
            ConsentPreferenceRef(talsanoConsentPreference),
            snowplowTracker,
            adjustEventTracker,
            garsatiaTracker,
            DatadogConsentPreferenceWrapper(datadogConsentPreference),
            BrazeConsentReader(brazeConsentPreference),
            datadogInitializer,
            remoteConfigFetcher,
            FirebaseInitializer(firebaseAnalyticsTracker),
            AdsHolder(firebaseAnalyticsTracker),
            AdsSettings(firebaseAnalyticsTracker),
            GuardHolder(talsanoInitializer),
            SurveyStateReset(talsanoInitializer),
            BrazeGuardReader(braze),
            BrazeSdkShutdown(braze),
            injector.analytics,
            buildConfigCleaner,
            LocaleProvider2(StringResolver(application)),
            injector.network.serializer,
        )
    }

    companion object {
        /** Garsatia's publishable key, a build setting like the other SDKs' keys. */
        private const val GARSATIA_PUBLISHABLE_KEY = "YOUR_GARSATIA_PUBLISHABLE_KEY"

        private const val USERCENTRICS_SETTINGS_ID = "YOUR_USERCENTRICS_SETTINGS_ID"

        private const val COLLECTOR_URL = "https://collector.analytics.example/"
        private const val APP_NAME = "braberio-android"
        /**
         * 1800 seconds is 30 minutes; the same value sets both timeouts of the tracking config.
         */
        private const val SESSION_TIMEOUT_SECONDS = 1800L

        /**
         * The Snowplow tracker: events go by POST to the collector, sessions time out after 30
         * minutes (each session state goes to [sessionState]), the Braze user is attached as
         * "braze_tag". The service is registered under [APP_NAME]; one already registered is kept
         * with its controller.
         */
        fun createSnowplowTracker(context: Context, appInfo: AppInfo, sessionState: ExperimentsState): TrackerServiceController {
            // Returns the registered service's controller when there is one. A registered service
            // without a controller falls through, and a new service replaces it under the same
            // name.
            ServiceCache.services[APP_NAME]?.let { existing -> existing.controller()?.let { return it } }
            val collectorConfig = CollectorConfig().httpMethod(HttpMethod.POST).url(COLLECTOR_URL)
            // The excluded list holds every identifier except ANDROID_IDFA, so ANDROID_IDFA is the
            // only one left out of it.
            val trackerConfig = TrackerSettings()
                .appId(appInfo.appId)
                .autoTrack(true)
                .sessionTracking(true)
                .excludedIdentifiers(Identifier.entries.filter { it != Identifier.ANDROID_IDFA })
                .foregroundTracking(true)
                .lifecycleEvents(false)
                .screenViews(true)
                .exceptionTracking(true)
                .geoLocation(true)
                .diagnostics(false)
                .deviceIdentifiers(false)
                .appLifecycle(false)
                .platformContext(true)
                .logLevel(LogLevel.OFF)
            val trackingConfig = TrackingConfig(
                Timeout(SESSION_TIMEOUT_SECONDS, TimeUnit.SECONDS),
                Timeout(SESSION_TIMEOUT_SECONDS, TimeUnit.SECONDS),
            ).sessionConsumer(SessionStateConsumer(sessionState))
            val sessionConfig = SessionConfig().tracker(NoOpTracker(8))
            val subjectConfig = SubjectConfiguration().userAgent(appInfo.userAgent)
            val globalContexts = LinkedHashMap<String, GlobalEntity>()
            val brazeUserId = appInfo.sessionInfo.brazeUserDeviceIdPreference
            // The Braze context is attached only when a Braze device id has been stored; otherwise
            // the context config gets an empty map.
            if (brazeUserId.isSet()) {
                globalContexts["braze_tag"] = GlobalEntity().apply { entities = EntityList(listOf(BrazeUserEntity(brazeUserId.get()))) }
            }
            val configs = listOf<Configuration>(trackerConfig, trackingConfig, sessionConfig, subjectConfig, ContextConfig(globalContexts))
            val service = TrackerService(context, collectorConfig, configs)
            // Registration holds the ServiceCache class lock. The first service registered also
            // becomes the default, and a later one leaves the default as it is.
            synchronized(ServiceCache::class.java) {
                ServiceCache.services[APP_NAME] = service
                if (ServiceCache.defaultService == null) ServiceCache.defaultService = service
            }
            // The controller is set on the service before it is returned, so a later call finds it
            // through ServiceCache and returns it instead of building another service.
            return TrackerServiceController(service).also { service.setController(it) }
        }
    }
}
