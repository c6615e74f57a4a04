/*
 * Builds one of six objects chosen by id, from up to three DependencyProvider inputs, as a
 * Provider2. Each get() reads the providers again, casts their results to the types that id
 * expects, and constructs a new object. Ids 0 to 4 have their own branches, and any other id gets
 * the debug web-booking saved-hosts preference. The providers must be passed in the order the
 * chosen branch reads them, or a cast fails with ClassCastException. The secondary constructors
 * only adapt the argument lists: one drops a module argument, and one ignores a DependencyFactory
 * and fixes the id to 0.
 */
package app.welvolia

import app.booking2.FeatureFlags
import app.consent.flow2.ConsentRunner
import android.content.Context
import android.content.SharedPreferences
import api.BaseUrlProvider
import app.di4.RemoteApi
import com.google.i18n.phonenumbers.PhoneNumberUtil
import debugsettings.SelectedHostPreference
import debugsettings.StringSetPreference
import di.provider.Provider2
import helpers.Formatter
import okhttp3.OkHttpClient
import inject.DependencyProvider
import app.payment3.ExpirationDateFormatter
import mappers.ResultMapper
import ticket.display.DependencyFactory
import network.ServiceBuilder
import notification.NotificationHelper
import preferences.Preference
import app.preferences4.StringPreference
import remote.RemoteServiceFactory
import resources.R
import searchanalytics.SearchAnalyticsTracker
import searchdata.SearchRepository
import serialization.JsonConverterFactory
import session.SessionStore
import settings.SettingsRepository
import smspreferences.SmsNotificationsDataPreference
import smspreferences.SmsPhoneNumberPreference
import stores.SmsNotificationStore

/**
 * The three providers are plain fields and are queried lazily, only when get() runs.
 */
class ProviderFactory(
    val dependencyA: DependencyProvider,
    val dependencyB: DependencyProvider,
    val dependencyC: DependencyProvider,
    val id: Int,
) : Provider2 {

    override fun get(): Any {
        when (id) {
            0 -> {
                val notificationManager = dependencyA.get() as NotificationHelper
                val pendingIntentProvider = ExpirationDateFormatter(11)
                val reservationStore = dependencyB.get() as FeatureFlags
                val analytics = dependencyC.get() as ConsentRunner
                // Id 0 builds the lifecycle callbacks that watch for resumed ActivityHost
                // activities. The provider order is notification helper, feature flags, consent
                // runner.
                return WelvoLiaLifecycleCallbacks(notificationManager, pendingIntentProvider, reservationStore, analytics)
            }
            1 -> {
                val httpClient = dependencyA.get() as OkHttpClient
                val converterFactory = dependencyB.get() as JsonConverterFactory
                val baseUrlProvider = dependencyC.get() as BaseUrlProvider
                val builder = ServiceBuilder(1)
                // The OkHttpClient becomes the builder's call factory. The JSON converter is
                // appended to the builder's converter list, which is cast to ArrayList for that.
                builder.callFactory = httpClient
                (builder.converterFactories as ArrayList<Any?>).add(converterFactory)
                // The environment is queried, but the fixed base URL below is always used.
                baseUrlProvider.config.environment.current()
                builder.baseUrl("https://api.backend.example/")
                // The built service creates the RemoteApi implementation, using the client and
                // converter set above.
                return builder.build().create(RemoteApi::class.java)
            }
            2 -> {
                val analytics = dependencyA.get() as ConsentRunner
                val sessionStore = dependencyB.get() as SessionStore
                val settingsRepository = dependencyC.get() as SettingsRepository
                val formatter = Formatter(8)
                // Only the formatter is created here. The other three inputs come from the
                // providers in the order analytics, session store, settings.
                return SearchAnalyticsTracker(analytics, sessionStore, settingsRepository, formatter)
            }
            3 -> {
                val settingsRepository = dependencyA.get() as SettingsRepository
                val serviceFactory = dependencyB.get() as RemoteServiceFactory
                val resultMapper = dependencyC.get() as ResultMapper
                return SearchRepository(settingsRepository, serviceFactory, resultMapper)
            }
            4 -> {
                val smsNotificationsDataPreference = dependencyA.get() as SmsNotificationsDataPreference
                val smsPhoneNumberPreference = dependencyB.get() as SmsPhoneNumberPreference
                val phoneNumberUtil = dependencyC.get() as PhoneNumberUtil
                // The phone number utility is passed in rather than created, so this branch needs
                // three providers like the others.
                return SmsNotificationStore(smsNotificationsDataPreference, smsPhoneNumberPreference, phoneNumberUtil)
            }
            else -> {
                val context = dependencyA.get() as Context
                val sharedPrefs = dependencyB.get() as SharedPreferences
                // The selected-host preference is read through its StringPreference type, so only
                // isSet and set are used on it below.
                val selectedHostPreference: StringPreference = dependencyC.get() as SelectedHostPreference
                val savedHosts: Preference<Set<String>> =
                    StringSetPreference(sharedPrefs, "debug_web_booking_saved_hosts", 2)
                // Seeding happens only while the saved-hosts preference is unset. Once set, later
                // calls return the stored set unchanged, even if it is empty.
                if (!savedHosts.isSet()) {
                    val defaultHosts = context.resources.getStringArray(R.array.debug_web_booking_hosts)
                        .toSet()
                    savedHosts.set(defaultHosts)
                    // An already selected host is never overwritten. With an empty host array,
                    // nothing is selected.
                    if (!selectedHostPreference.isSet() && defaultHosts.isNotEmpty()) {
                        selectedHostPreference.set(defaultHosts.first())
                    }
                }
                // The preference object is returned, not its value, so callers read and write the
                // saved hosts through it.
                return savedHosts
            }
        }
    }

    // The module instance is not needed to create any of the dependencies.
    constructor(
        module: Any?,
        dependencyA: DependencyProvider,
        dependencyB: DependencyProvider,
        dependencyC: DependencyProvider,
        id: Int,
    ) : this(dependencyA, dependencyB, dependencyC, id)

    /**
     * The DependencyFactory is ignored and id is fixed to 0, so this constructor always yields the
     * lifecycle callbacks.
     */
    constructor(
        dependencyA: DependencyProvider,
        factory: DependencyFactory?,
        dependencyB: DependencyProvider,
        dependencyC: DependencyProvider,
    ) : this(dependencyA, dependencyB, dependencyC, 0)
}
