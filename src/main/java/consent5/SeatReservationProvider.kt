/*
 * Assembles a ConsentManager from the injected providers each time get() is called. Each
 * provider's get() result is cast to the type ConsentManager expects and passed by position. The
 * class keeps only the provider references, so every call builds a new ConsentManager; whether its
 * dependencies are shared depends on the providers. A cast that fails throws ClassCastException
 * when get() runs, not when this class is constructed.
 */
package consent5

import analytics.events.TrackerInitializer
import app.ads.AdsHolder
import app.ads.AdsSettings
import app.analytics.adjust.AdjustConsentPreferenceSource
import app.analytics.adjust.AdjustEventTracker
import app.cmp.CmpRegistry
import app.config4.BuildConfigCleaner
import app.consent.FirebaseAnalyticsTracker
import app.consent.SessionRepository
import app.consent.SettingsRepository
import app.consent.UserLocationProvider
import app.consent.flow2.ConsentRunner
import app.telneno.ConsentPreferenceRef
import app.consent.state.ConsentPreferenceRefFactory
import app.telneno.GuardHolder
import app.telneno.SurveyStateReset
import app.datadog2.DatadogConsentPreferenceWrapper
import app.di2.ServiceProvider
import app.featureflag.RemoteConfigFetcher
import app.preferences3.PreferencesProvider
import app.serialization.MapSerializer
import app.telneno.DependencyProvider
import app.text.LocaleProvider2
import app.util2.ProxyHandler
import braze.BrazeConsentReader
import braze.BrazeGuardReader
import braze.BrazeSdkShutdown
import mivotec.DatadogInitializer
import di.provider.Provider2
import payment3.SwitchingProvider
import garsatia.GarsatiaConsentUpdate
import evvobex.GarsatiaTracker
import snowplow.SnowplowConsentReader

/**
 * Each val parameter holds the provider for one ConsentManager argument. Several share the same
 * provider interface type, so only the cast in get() ties a provider to its role. The field names
 * do not always match the type they yield: analyticsPreferences yields the AdsHolder, analytics
 * yields the ConsentRunner and snowPlowGuard yields the TrackerInitializer.
 */
class SeatReservationProvider(
    proxyHandler: ProxyHandler,
    val adjustConsentPreferenceProvider: SwitchingProvider,
    val settingsRepositoryProvider: app.booking.store.ServiceFactory,
    val sessionRepositoryProvider: app.booking.store.ServiceFactory,
    val userLocationProvider: app.booking.store.ServiceFactory,
    val snowplowConsentProvider: app.storage.ServiceFactory,
    val cmpRegistryProvider: DependencyProvider,
    val garsatiaConsentUpdateProvider: ServiceProvider,
    val consentPreferenceRefProvider: ConsentPreferenceRefFactory,
    val snowPlowGuard: app.di.provider.DependencyProvider,
    val adjustTracker: app.di.provider.DependencyProvider,
    val garsatiaGuard: app.di.provider.DependencyProvider,
    val datadogConsentProvider: app.booking.store.ServiceFactory,
    val brazeConsentProvider: app.storage.ServiceFactory,
    val datadogGuard: app.di.provider.DependencyProvider,
    val remoteConfigGuard: app.di.provider.DependencyProvider,
    val firebaseAnalyticsTracker: app.di.provider.DependencyProvider,
    val analyticsPreferences: PreferencesProvider,
    val adsPreferences: PreferencesProvider,
    val guardHolderProvider: app.storage.ServiceFactory,
    val surveyStateResetProvider: app.storage.ServiceFactory,
    val brazeGuardReaderProvider: app.storage.ServiceFactory,
    val brazeSdkShutdownProvider: app.storage.ServiceFactory,
    val analytics: app.di.provider.DependencyProvider,
    val buildConfigCleaner: SwitchingProvider,
    val userDisplayLanguage: app.di.provider.DependencyProvider,
    val serializer: app.di.provider.DependencyProvider,
) : Provider2 {
    // Returns Any to satisfy Provider2, so callers must cast the result to ConsentManager. Kotlin
    // evaluates the arguments left to right, so any side effects of the providers' get() calls
    // happen in the listed order.
    override fun get(): Any {
        // Each cast must name the type of the ConsentManager parameter at that position, and the
        // provider on that line must actually return that type. A cast that does not match the
        // parameter fails to compile; a provider that returns the wrong type throws
        // ClassCastException here.
        return ConsentManager(
            adjustConsentPreferenceProvider.get() as AdjustConsentPreferenceSource,
            settingsRepositoryProvider.get() as SettingsRepository,
            sessionRepositoryProvider.get() as SessionRepository,
            userLocationProvider.get() as UserLocationProvider,
            snowplowConsentProvider.get() as SnowplowConsentReader,
            cmpRegistryProvider.get() as CmpRegistry,
            garsatiaConsentUpdateProvider.get() as GarsatiaConsentUpdate,
            consentPreferenceRefProvider.get() as ConsentPreferenceRef,
            snowPlowGuard.get() as TrackerInitializer,
            adjustTracker.get() as AdjustEventTracker,
            garsatiaGuard.get() as GarsatiaTracker,
            datadogConsentProvider.get() as DatadogConsentPreferenceWrapper,
            brazeConsentProvider.get() as BrazeConsentReader,
            datadogGuard.get() as DatadogInitializer,
            remoteConfigGuard.get() as RemoteConfigFetcher,
            firebaseAnalyticsTracker.get() as FirebaseAnalyticsTracker,
            analyticsPreferences.get() as AdsHolder,
            adsPreferences.get() as AdsSettings,
            guardHolderProvider.get() as GuardHolder,
            surveyStateResetProvider.get() as SurveyStateReset,
            brazeGuardReaderProvider.get() as BrazeGuardReader,
            brazeSdkShutdownProvider.get() as BrazeSdkShutdown,
            analytics.get() as ConsentRunner,
            buildConfigCleaner.get() as BuildConfigCleaner,
            userDisplayLanguage.get() as LocaleProvider2,
            serializer.get() as MapSerializer
        )
    }
}
