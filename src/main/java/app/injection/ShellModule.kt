package app.injection

import android.app.Application
import androidx.preference.PreferenceManager
import app.config4.AppFlavorResolver
import app.connection2.ConnectionDetailsRepository
import app.deeplink.BookingTabRedirector
import app.deeplink.DeepLinkViewModel
import app.deeplink.DeepLinksHandler
import app.deeplink.RedirectDependencies
import app.deeplink.RedirectResultHandler
import app.di.BookingConfig
import app.di.BookingNavigator
import app.di.CurrencyRegionResolver
import app.di.SearchResultsNavigator
import app.di.ShopHostResolver
import app.di.StagingHostSettings
import app.di.WebBookingConfig
import app.di.WebBookingHostHolder
import app.di.WebBookingNavigatorHolder
import app.config4.BuildConfigCleaner
import app.geofencing.GeofencingDebugPreference
import app.geofencing.GeofencingNotificationPreference
import app.notification3.NotificationIntentFactory
import app.order.notifications.GetLocalOrderTrip
import app.order.notifications.LocalOrderStoreReference
import app.order.notifications.OrderTripMapper
import app.preferences4.IntPreference
import app.preferences3.PreferencesProvider
import app.preferences4.StringPreference
import app.readiness.ReadinessConfigRef
import browser.TwaProviderHolder
import de.braberio.deeplink.ui.RedirectActivity
import debug.DebugNotificationHelper
import geofencing.GeofencingNotificationsStore
import kotlinx.coroutines.Dispatchers
import ordernotifications.OrderNotifications
import storage.preferences.VoucherCodePreference
import javax.inject.Provider
import settings.R

/**
 * The shell's part of the object graph: the deep link screen (RedirectActivity, its
 * DeepLinkViewModel and the link's resolvers) and what the debug settings screen is injected with.
 */
class ShellModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    private val flavorResolver by lazy { AppFlavorResolver(injector.buildConfig) }

    /** The voucher code a link brings with it, kept for the next booking. */
    val voucherCodePreference: VoucherCodePreference by lazy { VoucherCodePreference(preferences, "voucher_code") }

    /** The resolvers a deep link is matched against, in their order. */
    val deepLinksHandler: DeepLinksHandler by lazy {
        val network = injector.network
        val localOrderStore = injector.tabs.localOrderStore
        DeepLinksHandler(
            injector.analytics,
            RedirectDependencies(
                ConnectionDetailsRepository(
                    network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                ),
                injector.configuration.productTypes,
                flavorResolver,
                Dispatchers.IO,
            ),
            voucherCodePreference,
            injector.webOrder.reservationStore,
            LocalOrderStoreReference(localOrderStore),
            GetLocalOrderTrip(localOrderStore),
            OrderTripMapper(),
        )
    }

    fun deepLinkViewModel(): DeepLinkViewModel =
        DeepLinkViewModel(injector.tabs.forceUpdateChecker, deepLinksHandler, Dispatchers.IO, Dispatchers.Main)

    /** Where a resolved link leads: the booking tab, the search results or the web booking. */
    val bookingTabRedirector: BookingTabRedirector by lazy {
        val searchPreferences = injector.search.searchPreferences
        val regionResolver = CurrencyRegionResolver(injector.main.userCurrency, searchPreferences)
        val externalBooking = injector.home.externalBookingNavigator
        BookingTabRedirector(
            WebBookingHostHolder(
                ShopHostResolver(
                    BuildConfigCleaner(injector.buildConfig), flavorResolver,
                    StagingHostSettings(flavorResolver, selectedStagingWebBookingHost),
                )
            ),
            searchPreferences,
            BookingNavigator(
                BookingConfig(flavorResolver, regionResolver, TwaProviderHolder(injector.home.trustedWebActivityResolver), injector.remoteConfig),
                SearchResultsNavigator(externalBooking),
                WebBookingConfig(injector.main.webBookingUrlBuilder),
                WebBookingNavigatorHolder(externalBooking),
                injector.analytics,
                regionResolver,
            ),
        )
    }

    /** RedirectActivity's members: its result handler and Adjust's attribution of the opened link. */
    fun inject(activity: RedirectActivity) {
        activity.androidInjector = injector.dispatcher
        activity.viewModelFactory = injector.viewModelFactory
        activity.deepLinkNavigator = RedirectResultHandler(activity, bookingTabRedirector)
        activity.dependencyFactory = injector.consent.adjustInitializer
    }

    // What the debug settings screen is injected with.

    val debugNotificationHelper: DebugNotificationHelper by lazy { DebugNotificationHelper() }

    val notificationIntentFactory: NotificationIntentFactory by lazy { NotificationIntentFactory() }

    val orderNotifications: OrderNotifications by lazy { OrderNotifications() }

    /** The arrival notifications' store and its debug switch (the real geofencing flow in debug builds). */
    fun geofencingPreferences(): GeofencingNotificationsStore {
        val localOrderStore = injector.tabs.localOrderStore
        return GeofencingNotificationsStore(
            GeofencingNotificationPreference(preferences, "geofencing_notification", 2),
            GeofencingDebugPreference(preferences, "geofencing_debug_settings", 0),
            injector.remoteConfig,
            ReadinessConfigRef(localOrderStore),
            LocalOrderStoreReference(localOrderStore),
        )
    }

    /**
     * The staging web booking hosts added on the debug screen (a set of host names). As the
     * first-commit provider (app.welvolia.ProviderFactory, still listed) does: while none is stored,
     * the build's hosts (array debug_web_booking_hosts) are, and the first of them is selected.
     */
    val stagingWebBookingHosts: IntPreference by lazy {
        IntPreference(preferences, "debug_web_booking_saved_hosts", 2).also { savedHosts ->
            if (!savedHosts.isSet()) {
                val defaultHosts = application.resources.getStringArray(R.array.debug_web_booking_hosts).toSet()
                savedHosts.write(defaultHosts)
                if (!selectedStagingWebBookingHost.isSet() && defaultHosts.isNotEmpty()) {
                    selectedStagingWebBookingHost.set(defaultHosts.first())
                }
            }
        }
    }

    /**
     * The staging web booking host picked on the debug screen, which web bookings open on: the
     * debug screen's host list's own key, built by app.preferences3.PreferencesProvider (id 8).
     */
    val selectedStagingWebBookingHost: StringPreference by lazy {
        PreferencesProvider(Provider { preferences }, 8).get() as StringPreference
    }
}
