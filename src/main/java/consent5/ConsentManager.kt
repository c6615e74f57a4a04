/*
 * Applies the user's consent choices to each tracking, logging and remote-config service, and
 * opens the consent banner. A banner answer reaches handleUserResponse. It sorts the consents into
 * essential, functional and marketing groups and turns them into per-service states for
 * applyServiceStates. It then tracks a consent event and finally calls onConsentSaveCompleted.
 * applyServiceStates runs one handler per ConsentService, and any service missing from its input
 * is handled as disabled. resetLocale sets the banner language through the Usercentrics SDK, then
 * opens the first or second layer through ConsentLayerLauncher, whose banners report back to
 * handleUserResponse.
 */
package consent5

import app.analytics.adjust.AdjustConsentPreferenceSource
import app.analytics.adjust.AdjustEventTracker
import ads.AdsHolder
import ads.AdsSettings
import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import braze.BrazeConsentReader
import braze.BrazeGuardReader
import braze.BrazeSdkShutdown
import app.config4.BuildConfigCleaner
import app.consent.flow2.ConsentRunner
import consentmapping.getService
import consentmapping.toServiceConsentMap
import app.datadog2.DatadogConsentPreferenceWrapper
import mivotec.DatadogInitializer
import app.analytics.PaymentAnalyticsEvent as AnalyticsEvent
import app.featureflag.RemoteConfigFetcher
import firebase.CrashlyticsConsentPreference
import firebase.FirebaseInitializer
import firebase.GoogleAdsConsentPreference
import firebase.AnalyticsConsentPreference
import analytics.events.TrackerInitializer
import app.logging.CrashReporter
import app.logging.Logger
import logging.LoggerService
import garsatia.GarsatiaConsentUpdate
import evvobex.GarsatiaTracker
import resources4.R
import serialization.Serializer as MapSerializer
import snowplow.SnowplowConsentReader
import app.telneno.ConsentPreferenceRef
import app.telneno.GuardHolder
import app.telneno.SurveyStateReset
import app.text.LocaleProvider2
import app.banner.ConsentUserResponse
import com.usercentrics.sdk.UsercentricsServiceConsent
import settings.RemoteConfigToggle

/**
 * Each private handler below first records the consent through one of these holders, then starts
 * or stops the matching runtime component through another.
 */
class ConsentManager(
    private val adjust: AdjustConsentPreferenceSource,
    private val crashlytics: CrashlyticsConsentPreference,
    private val firebase: AnalyticsConsentPreference,
    private val googleAds: GoogleAdsConsentPreference,
    private val snowplow: SnowplowConsentReader,
    private val adjustTracker: RemoteConfigToggle,
    private val garsatia: GarsatiaConsentUpdate,
    private val talsano: ConsentPreferenceRef,
    private val snowplowTracker: TrackerInitializer,
    private val adjustHelper: AdjustEventTracker,
    private val garsatiaTracker: GarsatiaTracker,
    private val datadog: DatadogConsentPreferenceWrapper,
    private val braze: BrazeConsentReader,
    private val datadogRum: DatadogInitializer,
    private val firebaseRemoteConfig: RemoteConfigFetcher,
    private val analyticsInitializer: FirebaseInitializer,
    private val googleMobileAds: AdsHolder,
    private val googleMobileAdsEnablerWrapper: AdsSettings,
    private val splitsByDate: GuardHolder,
    private val splitsHelpers: SurveyStateReset,
    private val brazeTracker: BrazeGuardReader,
    private val brazeHelpers: BrazeSdkShutdown,
    private val consentEventBus: ConsentRunner,
    private val castHelper: BuildConfigCleaner,
    private val localeProvider: LocaleProvider2,
    private val eventTracker: MapSerializer,
) {
    /**
     * Called at the end of handleUserResponse, after all service states are applied and any event
     * is tracked; when null, nothing runs.
     */
    var onConsentSaveCompleted: (() -> Unit)? = null

    /**
     * Duplicate entries for one service collapse with any(): for example, ADJUST listed once as
     * false and once as true ends up enabled.
     */
    fun applyServiceStates(consents: ArrayList<ConsentData>) {
        val consentMap = consents.groupBy { it.service }.mapValues { it.value.any { data -> data.isEnabled } }

        // Starts with every real service, and each one handled from the input is removed; whatever
        // is left afterwards gets switched off, so an empty list disables all services.
        val handledServices = ConsentService.entries.filter { it != ConsentService.UNKNOWN }.toMutableSet()

        // Handlers run in the order each service first appears in the input, because groupBy keeps
        // that order.
        for ((service, enabled) in consentMap) {
            when (service) {
                ConsentService.SNOWPLOW -> {
                    handleSnowplow(enabled)
                    handledServices.remove(ConsentService.SNOWPLOW)
                }
                ConsentService.ADJUST -> {
                    handleAdjust(enabled)
                    handledServices.remove(ConsentService.ADJUST)
                }
                ConsentService.GARSATIA -> {
                    handleGarsatia(enabled)
                    handledServices.remove(ConsentService.GARSATIA)
                }
                ConsentService.TALSANO -> {
                    handleTalsano(enabled)
                    handledServices.remove(ConsentService.TALSANO)
                }
                ConsentService.BRAZE -> {
                    handleBraze(enabled)
                    handledServices.remove(ConsentService.BRAZE)
                }
                ConsentService.FIREBASE_ANALYTICS -> {
                    handleFirebaseAnalytics(enabled)
                    handledServices.remove(ConsentService.FIREBASE_ANALYTICS)
                }
                ConsentService.REMOTE_CONFIG -> {
                    handleRemoteConfig(enabled)
                    handledServices.remove(ConsentService.REMOTE_CONFIG)
                }
                ConsentService.DATADOG -> {
                    handleDatadog(enabled)
                    handledServices.remove(ConsentService.DATADOG)
                }
                ConsentService.CRASHLYTICS -> {
                    handleCrashlytics(enabled)
                    handledServices.remove(ConsentService.CRASHLYTICS)
                }
                // Reads the Firebase state from the whole map rather than from loop order, so it
                // holds even when FIREBASE_ANALYTICS comes later in the input; if it is absent,
                // this counts as false.
                ConsentService.GOOGLE_ADS -> {
                    val hasFirebaseConsent = consentMap[ConsentService.FIREBASE_ANALYTICS] ?: false
                    handleGoogleAds(enabled, hasFirebaseConsent)
                    handledServices.remove(ConsentService.GOOGLE_ADS)
                }
                // UNKNOWN entries are grouped but change nothing, and UNKNOWN is never in
                // handledServices.
                ConsentService.UNKNOWN -> {}
            }
        }

        // Covers services that never appeared in the input, so their stored preference is still
        // written as false.
        for (service in handledServices) {
            handleServiceDisabledByDefault(service)
        }
    }

    /**
     * Routes to the same handlers with false; Google Ads also gets false for the Firebase flag, so
     * ads consent is withdrawn.
     */
    private fun handleServiceDisabledByDefault(service: ConsentService) {
        when (service) {
            ConsentService.SNOWPLOW -> handleSnowplow(false)
            ConsentService.ADJUST -> handleAdjust(false)
            ConsentService.GARSATIA -> handleGarsatia(false)
            ConsentService.TALSANO -> handleTalsano(false)
            ConsentService.BRAZE -> handleBraze(false)
            ConsentService.FIREBASE_ANALYTICS -> handleFirebaseAnalytics(false)
            ConsentService.REMOTE_CONFIG -> handleRemoteConfig(false)
            ConsentService.DATADOG -> handleDatadog(false)
            ConsentService.CRASHLYTICS -> handleCrashlytics(false)
            ConsentService.GOOGLE_ADS -> handleGoogleAds(false, false)
            ConsentService.UNKNOWN -> {}
        }
    }

    /**
     * The preference is written before the tracker is touched. When no tracker exists, disabling
     * only stores the value.
     */
    private fun handleSnowplow(enabled: Boolean) {
        snowplow.snowplowConsentPreference.set(enabled)

        if (enabled) {
            snowplowTracker.resumeSessionChecking()
        } else {
            snowplowTracker.tracker?.let { tracker ->
                tracker.isPaused = true
                val state = tracker.trackerEngine()
                // compareAndSet lets only the call that flips session checking from true to false
                // pause the session and shut down the sender. A repeated disable leaves them
                // alone.
                if (state.sessionChecking.compareAndSet(true, false)) {
                    state.session?.setPaused(true)
                    tracker.controller.sender?.shutdown()
                }
            }
        }
    }

    /**
     * Enabling syncs tracking through the initializer. Disabling turns off the SDK instance only
     * if one has been created.
     */
    private fun handleAdjust(enabled: Boolean) {
        adjust.preference.set(enabled)
        if (enabled) {
            adjustHelper.initializer.syncTracking()
        } else {
            val adjustInstance = adjustHelper.initializer.adjustInstance
            adjustInstance?.setEnabled(false)
        }
    }

    /**
     * The SDK is initialized at most once, while it is not yet ready. Later toggles only flip the
     * enabled flag.
     */
    private fun handleGarsatia(enabled: Boolean) {
        garsatia.garsatiaConsentPreference.set(enabled)
        if (enabled) {
            if (!garsatiaTracker.sdkReady) {
                garsatiaTracker.initialize()
            }
            garsatiaTracker.enabled = true
        } else {
            garsatiaTracker.enabled = false
        }
    }

    /**
     * Enabling starts the guard only if it is not yet initialized, then marks it started.
     * Disabling resets state through splitsHelpers instead of changing the guard.
     */
    private fun handleTalsano(enabled: Boolean) {
        talsano.preference.set(enabled)
        if (enabled) {
            val talsanoManager = splitsByDate.talsanoGuard
            if (!talsanoManager.initialized) {
                talsanoManager.startTalsano()
            }
            talsanoManager.started = true
        } else {
            splitsHelpers.reset()
        }
    }

    /**
     * Enabling turns Braze on through its guard. Disabling shuts the SDK down through a separate
     * helper.
     */
    private fun handleBraze(enabled: Boolean) {
        braze.brazeConsentPreference.set(enabled)
        if (enabled) {
            brazeTracker.brazeGuard.enableBraze()
        } else {
            brazeHelpers.shutdown()
        }
    }

    /**
     * The analytics instance is created lazily from the provider on enable, and dropped on
     * disable, so the next enable builds a fresh one.
     */
    private fun handleFirebaseAnalytics(enabled: Boolean) {
        firebase.preference.set(enabled)
        val tracker = analyticsInitializer.tracker
        if (enabled) {
            if (tracker.analytics == null) {
                tracker.analytics = tracker.analyticsProvider.get()
            }
            tracker.analytics!!.setAnalyticsCollectionEnabled(true)
            val adsPreference = tracker.googleAdsConsent.preference
            // Ads consent follows the stored Google Ads preference only when that preference has
            // been set. An unset preference counts as false.
            tracker.setAdsConsent(if (adsPreference.isSet()) adsPreference.get() else false)
        } else {
            // Collection is turned off and ads consent withdrawn before the instance is cleared,
            // because the safe call needs the instance to still exist.
            tracker.analytics?.setAnalyticsCollectionEnabled(false)
            val adsPreference = tracker.googleAdsConsent.preference
            tracker.setAdsConsent(false)
            tracker.analytics = null
        }
    }

    /**
     * The consent flag goes into the toggle's holder. Enabling triggers a fetch, while disabling
     * resets any existing store and clears the reference.
     */
    private fun handleRemoteConfig(enabled: Boolean) {
        adjustTracker.holder.value.setValue(enabled)
        if (enabled) {
            firebaseRemoteConfig.fetchConfig()
        } else {
            firebaseRemoteConfig.remoteConfigStore?.let { remoteConfig ->
                remoteConfig.remoteConfig.reset()
            }
            firebaseRemoteConfig.remoteConfigStore = null
        }
    }

    /**
     * The logger is registered with the current consent only when an SDK core instance exists.
     * Disabling then removes that logger and stops the core.
     */
    private fun handleDatadog(enabled: Boolean) {
        datadog.datadogConsentPreference.set(enabled)
        castHelper.reset()

        datadogRum.getInstance()?.let { sdkCore ->
            Logger.register(LoggerService.DATADOG, CrashReporter(enabled, sdkCore))
        }

        if (enabled) {
            // RUM is enabled only when the resolved config allows it and no monitor exists yet, so
            // repeated enables do not start it twice.
            val datadogCoreEnabled = datadogRum.resolveDatadogConfig().enabled
            if (datadogCoreEnabled && datadogRum.rumMonitor == null) {
                datadogRum.enableRum()
            }
        } else {
            Logger.removeLogger(LoggerService.DATADOG)
            datadogRum.stopSdkCore()
        }
    }

    /**
     * The logger is always registered with the new consent value; when consent is withdrawn, it is
     * removed right after.
     */
    private fun handleCrashlytics(enabled: Boolean) {
        crashlytics.preference.set(enabled)
        castHelper.reset()

        Logger.register(
            LoggerService.CRASHLYTICS,
            CrashReporter(enabled),
        )

        if (!enabled) {
            Logger.removeLogger(LoggerService.CRASHLYTICS)
        }
    }

    /**
     * Ads consent is granted only when both Google Ads and Firebase Analytics are enabled; any
     * other combination sets it to false on the second holder.
     */
    private fun handleGoogleAds(enabled: Boolean, firebaseAnalyticsEnabled: Boolean) {
        googleAds.preference.set(enabled)
        if (firebaseAnalyticsEnabled && enabled) {
            googleMobileAds.firebaseAnalytics.setAdsConsent(true)
        } else {
            googleMobileAdsEnablerWrapper.firebaseAnalytics.setAdsConsent(false)
        }
    }

    /**
     * The same action is passed as the success callback and, wrapped in ConsentResultHandler, as
     * the error callback, so the banner opens even if setting the language fails.
     */
    fun resetLocale(context: FragmentActivity) {
        val localeMonitor = UserLocationMonitor
        val usercentrics = r3.e_2.t() as Ld.d0_2
        val core = usercentrics.a

        // Fails early when the SDK has not finished loading its settings, services and location.
        val settingsData = core.f().c!!
        usercentrics.a.f().c!!
        core.p.value.b!!
        (core.s.value as ye.d_2).l!!
        core.B.value

        val settings = settingsData.a
        val language = localeProvider.locale

        // The first layer is used when the settings value is in UserLocationMonitor; otherwise the
        // banner opens directly on the second layer.
        if (localeMonitor.contains(settings.j)) {
            val showFirstLayer = { ConsentLayerLauncher(this, context).showFirstLayer() }

            r3.e_2.t()
                .a(language.language, showFirstLayer, ConsentResultHandler(showFirstLayer))
        } else {
            val showSecondLayer = { ConsentLayerLauncher(this, context).showSecondLayer() }

            r3.e_2.t()
                .a(language.language, showSecondLayer, ConsentResultHandler(showSecondLayer))
        }
    }

    /**
     * A null response throws at the cast below, so callers must pass the banner's answer.
     */
    internal fun handleUserResponse(consents: ConsentUserResponse?) {
        val defaultEnabledServices = listOf(
            ConsentService.CRASHLYTICS,
            ConsentService.TALSANO,
            ConsentService.DATADOG,
        )

        @Suppress("UNCHECKED_CAST")
        val serviceTypeConsents = consents!!.consents as List<UsercentricsServiceConsent>
        // Essential consents are split off first, so a service listed as essential never counts as
        // functional or marketing.
        val (requiredConsents, optionalConsents) = serviceTypeConsents.partition { it.isEssential }

        // Among optional consents, those whose template maps to Crashlytics, Talsano or Datadog
        // are functional, and all others are marketing.
        val (functionalConsents, marketingConsents) = optionalConsents.partition {
            it.templateId.getService() in defaultEnabledServices
        }

        // all() on an empty list is true, so a category with no services reports true; for
        // example, no marketing services gives marketing = true.
        val consentsType = LinkedHashMap<String, Any?>().apply {
            this["marketing"] = marketingConsents.all { consent -> consent.status }
            this["functional"] = functionalConsents.all { consent -> consent.status }
            this["essential"] = requiredConsents.all { consent -> consent.status }
        }

        // The per-service states reach applyServiceStates before the event is tracked, so the SDKs
        // are already switched by then.
        val serviceConsentMap = serviceTypeConsents.toServiceConsentMap()
        applyServiceStates(serviceConsentMap)

        // Keys are data processor names. When two consents share one, the later status overwrites
        // the earlier.
        val serviceEnabled = serviceTypeConsents.associateTo(LinkedHashMap<String, Any?>()) {
            it.dataProcessor to it.status
        }
        // The SDK's interaction type, matched by its entry name.
        val eventType = when (consents.userInteraction.name) {
            "ACCEPT_ALL" -> ConsentEventType.ACCEPT_ALL_SERVICES
            "GRANULAR", "NO_INTERACTION" -> ConsentEventType.SAVE_SERVICES
            else -> null
        }

        // Interaction types other than the three matched above send no event, but
        // onConsentSaveCompleted still runs.
        if (eventType != null) {
            val event = AnalyticsEvent(eventType, serviceEnabled, consentsType, eventTracker)
            consentEventBus.track(event)
        }

        onConsentSaveCompleted?.invoke()
    }

    /**
     * Both helpers are reached without an instance: one forwards a response to handleUserResponse,
     * the other builds the branding used by ConsentLayerLauncher.
     */
    companion object {
        /** The banner's answer as the dispatching callback hands it in. */
        internal fun applyConsentUpdate(manager: ConsentManager, response: ConsentUserResponse) =
            manager.handleUserResponse(response)

        /**
         * Font and logo are each optional. A missing font resource is logged and yields null, as
         * does a font or drawable lookup that returns null.
         */
        internal fun createConsentLayerBranding(context: Context): Ld.g_2 {
            return Ld.g_2(
                try {
                    ResourcesCompat.getFont(context.applicationContext, R.font.app_font)?.let {
                        Ld.b_2(context.applicationContext, it)
                    }
                } catch (error: Resources.NotFoundException) {
                    Logger.error(error)
                    null
                },
                ContextCompat.getDrawable(context, R.drawable.ic_logo)?.let { drawable ->
                    Ld.B_2(drawable)
                },
            )
        }
    }
}
