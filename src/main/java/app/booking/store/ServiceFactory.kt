/*
 * Builds one of thirty objects on demand, chosen by the index fixed at construction. Each branch
 * pulls a single value from the container and casts it to the type it needs, so the container must
 * supply that type for the given index, or the cast throws ClassCastException. Several branches
 * also create small collaborators inline from constant arguments. Any index outside 0 to 28,
 * negatives included, falls to the else branch and builds the Crashlytics PrefsStore.
 */
package app.booking.store

import android.content.Context
import android.content.SharedPreferences
import wrapper.Wrapper
import app.booking.holder.BookingRepositoryHolder
import app.booking.holder.PaymentRepositoryHolder
import app.booking2.FeatureFlags
import app.browser.BrowserOrCustomTabsRouter
import config.ConfigHolder
import app.consent.flow2.ConsentRunner
import app.context.ContextHelper
import app.core3.AppContextHolder
import app.coroutines.CoroutineContextProvider
import app.customtabs.CustomTabsLauncher
import app.datadog2.DatadogConsentPreferenceWrapper
import app.dispatch.ContextDispatcher
import app.eligibility.ChildrenConsentCheck
import app.eligibility.ChildrenConsentRef
import app.eligibility.UkTravelConsentRef
import app.eligibility.UkTravelConsentWrapper
import app.fingerprint2.CoroutineScopeFactory
import app.di4.InstallationIdProvider
import app.links2.HtmlLinkifier
import app.locale.LanguageTagProvider
import app.location.LocationPermissionChecker
import app.location.UserLanguageHolder
import app.luggage3.LuggageSizesViewModel
import app.mapping.PaymentConfigAdapter
import app.navigation.RebookingNavigator
import app.passenger2.PassengerRepository
import app.passenger2.PassengerSuggestionDao
import app.payment3.ExpirationDateFormatter
import app.preferences.AppPrefs
import app.preferences.AppPrefsHolder
import app.preferences.PrefsStore
import app.prefs6.SharedPrefsStore
import app.product.ProductTypeResolver
import app.producttype.ProductTypeRepository
import app.push.braze.SettingsWrapper
import app.rebooking.RebookingNavigatorImpl
import analytics.events.ThreadPools
import app.search3.SortByLabelBuilder
import app.text.LocaleProvider2
import app.time.Clock2
import app.time2.ClockProvider
import app.tracking.CrashlyticsConsent
import app.tracking.CrashlyticsWrapper
import app.tracking.LoggingConsentWrapper
import app.wiring.AppModule
import app.wiring.AppModuleHolder
import com.google.android.gms.location.LocationServices

/**
 * One Provider2 feeds every branch, so a factory instance is tied to a single index and to a
 * container whose get() result matches it.
 */
class ServiceFactory(
    val container: di.provider.Provider2,
    val index: Int
) : di.provider.Factory<Any?> {

    /**
     * The module argument is accepted but ignored; only container and index are kept.
     */
    constructor(module: Any?, container: di.provider.Provider2, index: Int) : this(container, index)

    override fun get(): Any? {
        // Nothing is cached: every get() call repeats the container lookup and constructs its
        // result again.
        when (this.index) {
            0 -> {
                val reservationStore: FeatureFlags = this.container.get() as FeatureFlags
                return ReservationStoreWriter(reservationStore)
            }
            1 -> {
                // Indices 1 and 27 both take a LocaleProvider2, turning it into a
                // LanguageTagProvider here and a UserLanguageHolder there.
                val localeProvider: LocaleProvider2 = this.container.get() as LocaleProvider2
                return LanguageTagProvider(localeProvider)
            }
            2 -> {
                val context: Context = this.container.get() as Context
                return SortByLabelBuilder(context)
            }
            3 -> {
                // Pairs the shared preferences with the Datadog flag key; the else branch does the
                // same with the Crashlytics key and PrefsStore.
                val preferences: SharedPreferences = this.container.get() as SharedPreferences
                return SharedPrefsStore(preferences, "is_datadog_enabled", 0)
            }
            4 -> {
                val linkifier: HtmlLinkifier = this.container.get() as HtmlLinkifier
                return LuggageSizesViewModel(linkifier)
            }
            5 -> {
                val dirProvider: AppModule = this.container.get() as AppModule
                return AppModuleHolder(dirProvider)
            }
            6 -> {
                val goToBrowserOrCustomTabs: CustomTabsLauncher = this.container.get() as CustomTabsLauncher
                return BrowserOrCustomTabsRouter(goToBrowserOrCustomTabs)
            }
            7 -> {
                this.container.get() as Context
                ThreadPools.smallPool.get()
                return ContextDispatcher(0)
            }
            8 -> {
                val rebookingExternalNavigator: RebookingNavigator = this.container.get() as RebookingNavigator
                return RebookingNavigatorImpl(rebookingExternalNavigator)
            }
            9 -> {
                val context: Context = this.container.get() as Context
                LocationServices.a
                return k9.a_2(context, null, k9.a_2.i, U8.b_2.a, U8.e_2.b)
            }
            10 -> {
                val passengerSuggestionsDao: PassengerSuggestionDao = this.container.get() as PassengerSuggestionDao
                return PassengerRepository(passengerSuggestionsDao)
            }
            11 -> {
                val productTypeStorage: ProductTypeResolver = this.container.get() as ProductTypeResolver
                // ProductTypeRepository receives a new ExpirationDateFormatter on each call,
                // together with the resolver from the container.
                val formatter: ExpirationDateFormatter = ExpirationDateFormatter(16)
                return ProductTypeRepository(productTypeStorage, formatter)
            }
            12 -> {
                val installIdProvider: InstallationIdProvider = this.container.get() as InstallationIdProvider
                // Indices 12 and 13 each build their own PaymentConfigAdapter, so their results
                // never share an adapter instance.
                val adapter: PaymentConfigAdapter = PaymentConfigAdapter(16)
                return ConfigHolder(installIdProvider, adapter)
            }
            13 -> {
                val analytics: ConsentRunner = this.container.get() as ConsentRunner
                val adapter: PaymentConfigAdapter = PaymentConfigAdapter(16)
                return Wrapper(analytics, adapter)
            }
            14 -> {
                val analytics: ConsentRunner = this.container.get() as ConsentRunner
                return SettingsWrapper(analytics)
            }
            15 -> {
                // Indices 15 and 17 build the children consent classes from a
                // BookingRepositoryHolder; indices 16 and 18 build the UK travel consent classes
                // from a PaymentRepositoryHolder.
                val bookingHolder: BookingRepositoryHolder = this.container.get() as BookingRepositoryHolder
                return ChildrenConsentCheck(bookingHolder)
            }
            16 -> {
                val paymentHolder: PaymentRepositoryHolder = this.container.get() as PaymentRepositoryHolder
                return UkTravelConsentRef(paymentHolder)
            }
            17 -> {
                val bookingHolder: BookingRepositoryHolder = this.container.get() as BookingRepositoryHolder
                return ChildrenConsentRef(bookingHolder)
            }
            18 -> {
                val paymentHolder: PaymentRepositoryHolder = this.container.get() as PaymentRepositoryHolder
                return UkTravelConsentWrapper(paymentHolder)
            }
            19 -> {
                // Indices 19, 20 and 26 all wrap a plain Context, so the container for them must
                // hand out a Context.
                val context: Context = this.container.get() as Context
                return AppContextHolder(context)
            }
            20 -> {
                val context: Context = this.container.get() as Context
                return ContextHelper(context)
            }
            21 -> {
                val coroutineContextProvider: CoroutineContextProvider = this.container.get() as CoroutineContextProvider
                return CoroutineScopeFactory(coroutineContextProvider)
            }
            22 -> {
                // Takes a SharedPrefsStore, the type that index 3 builds.
                val prefsStore: SharedPrefsStore = this.container.get() as SharedPrefsStore
                return DatadogConsentPreferenceWrapper(prefsStore)
            }
            23 -> {
                // Takes a PrefsStore, the type that the else branch builds.
                val prefsStore: PrefsStore = this.container.get() as PrefsStore
                return LoggingConsentWrapper(prefsStore)
            }
            24 -> {
                // Index 24 wraps AppPrefs directly, while index 25 goes through an AppPrefsHolder.
                val appPrefs: AppPrefs = this.container.get() as AppPrefs
                return CrashlyticsWrapper(appPrefs)
            }
            25 -> {
                val appPrefsHolder: AppPrefsHolder = this.container.get() as AppPrefsHolder
                return CrashlyticsConsent(appPrefsHolder)
            }
            26 -> {
                val context: Context = this.container.get() as Context
                return LocationPermissionChecker(context)
            }
            27 -> {
                val localeProvider: LocaleProvider2 = this.container.get() as LocaleProvider2
                return UserLanguageHolder(localeProvider)
            }
            28 -> {
                val clock: Clock2 = this.container.get() as Clock2
                return ClockProvider(clock)
            }
            else -> {
                // Reached for index 29 and for every other value not listed above.
                val preferences: SharedPreferences = this.container.get() as SharedPreferences
                return PrefsStore(preferences, "is_crashlytics_enabled", 0)
            }
        }
    }
}
