package app.injection

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import app.batch.RideCancellationChecker
import app.booking.holder.BookingRepositoryHolder
import app.booking.holder.PaymentRepositoryHolder
import app.booking.store.PassengerLocalStoreHolder
import app.booking.store.ReservationCleaner
import app.booking.store.ReservationSavedPaymentHolder
import app.booking2.ProviderHolder
import app.booking2.ReservationCleanupTask
import app.cart5.CartDependencies
import app.cart5.ReservationClearer
import app.core.CoreHolder
import app.core.WelvoLiaAlarmScheduler
import app.eligibility.ChildrenConsentHolder
import app.eligibility.UkTravelConsentHolder
import app.preferences.PaymentIdPreference
import app.time.Clock2
import payment3.PaymentMethodsRepository
import reservation.payment.BookingRepository
import reservation.payment.RemainingCapacity
import reservation.payment.ReservationPaymentIdStore
import search.prefs.LongNameLookup
import app.braze2.BrazeUserAliasHolder
import app.braze2.BrazeUserDeviceHolder
import app.carrier.CarrierStoreHolder
import app.checkout4.CurrencyMapper
import app.checkout4.SuggestionDependencies
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutUtils
import app.config4.AppFlavorResolver
import app.config4.BuildConfigReader
import app.config4.BuildConfigResetter
import app.config4.BuildConfigWrapper
import app.config4.UserLocationHolder
import app.connection2.ConnectionDetailsRepository
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.di7.CurrencyStoreHolder
import app.di7.ForceUpdateChecker
import app.di7.IndianCurrencyCheck
import app.distance.DistanceFormatter
import app.distance.DistanceUnitProvider
import app.geofencing.GeofencingDebugPreference
import app.geofencing.GeofencingNotificationPreference
import app.location.LocationPermissionChecker
import about.AboutViewModel
import mappers.ResultMapper
import app.more2.MoreFragment
import app.navigation.MoreExternalNavigator
import app.notification2.EventHandler
import app.order.notifications.CancelOrderNotifications
import app.order.notifications.DeleteOrderUseCase
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.FetchOrderUseCase
import app.order.notifications.GetLocalOrder
import app.order.notifications.GetOrderHolder
import app.order.notifications.LocalOrderStoreReference
import app.order.notifications.OrderNotificationsHolder
import app.order.notifications.OrderNotificationsSetup
import app.order.notifications.OrderProcessor
import app.order.notifications.OrderStoreHolder
import app.order.notifications.OrderTripMapper
import app.order.notifications.OrderUnsubscriber
import app.order.notifications.OrderUpdateChecker
import app.order.notifications.PdfDownloader
import app.order.notifications.UpdatedTicketsChecker
import app.order.notifications.UpdatedTicketsStore
import app.orders.sync.CarrierRepository
import app.orders.sync.OrderRepository
import app.orders.sync.ServiceContainer
import app.permissions.LocationPermissionUiModelFactory
import app.postbooking.ScreenDestinationHolder
import app.preferences2.PreferencesViewModel
import app.prefs.StationHandoutSurveyFlags
import app.provider3.SettingsDependencies
import app.readiness.ReadinessConfigRef
import app.rti.RtiNotificationIntents
import app.search.StationSuggestionsHolder
import app.services.ServiceBundle
import app.stations.detail.NearbyStationsViewModel
import app.stationui.FindStationUiModelFactory
import app.stationui.NearbyStationUiModelFactory
import app.storage.StringPreference
import app.support2.TripAlarmScheduler
import app.ticket.PastTripsHeaderUiModel
import app.ticket.TicketItemUiModelFactory
import app.ticket3.TicketGrouper
import app.ticket3.TicketStatusResolver
import app.ticket3.TicketUpdateChecker
import app.tickets.TicketListDependencies
import app.preferences3.PreferencesProvider
import app.tickets.TripsViewModel
import app.ui.state.NoOpTracker
import app.ui.state.Registry
import app.update.ForceUpdateViewModel
import app.userlocation.UserApproximateLocation
import braze.BrazeGuardHolder
import devicelocation.DeviceLocationClient
import de.braberio.activity.MainActivity
import de.braberio.activity.MainActivityIntents
import geofence.GeofenceChecker
import geofencing.GeofencingNotificationsStore
import injection.ActivityInjector
import injection.Factory
import kotlinx.coroutines.Dispatchers
import location.GeofencingNotificationsStoreHolder
import orderscache.GetCachedOrders
import places.StationStore
import remote.RemoteFetcher
import stationdetail.StationMapDelegate
import theme.StringResolver
import theme.ThemeColorResolver
import tickets.RebookingLinkFetcher
import javax.inject.Provider
import dalvora.StringPreference as DistancePreference

/**
 * The my tickets, stations and more tabs' part of the object graph: the trip list's view model (the
 * locally stored orders, their sync with the backend and their notifications), the nearby stations'
 * view model, and what the more tab is injected with.
 */
class TabsModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /** The orders stored on the device. */
    val localOrderStore: OrderRepository by lazy { OrderRepository(injector.database.orderDao, injector.network.serializer) }

    /** Which trips got changed tickets since the user last saw them; one for the app. */
    val updatedTickets: UpdatedTicketsStore by lazy { UpdatedTicketsStore() }

    /** The orders' notification jobs: sync workers, trip notifications, Braze aliases. */
    val orderNotificationsStore: ServiceContainer by lazy {
        val brazeGuard = BrazeGuardHolder(injector.braze.initializer)
        ServiceContainer(
            application,
            WorkManager.getInstance(application),
            injector.orders.notificationHelper,
            RtiNotificationIntents(application),
            NoOpTracker(23),
            OrderTripMapper(),
            CheckoutUtils(14),
            BrazeUserAliasHolder(brazeGuard),
            BrazeUserDeviceHolder(brazeGuard, StringPreference(preferences, "braze_device_id")),
            injector.orders.departureNotifications,
        )
    }

    val unsubscribeOrder: OrderUnsubscriber by lazy {
        OrderUnsubscriber(localOrderStore, CancelOrderNotifications(orderNotificationsStore))
    }

    /** Geofence registration and departure alarms of a booked trip. */
    val tripAlarms: TripAlarmScheduler by lazy {
        val remoteConfig = injector.remoteConfig
        TripAlarmScheduler(
            application,
            GeofencingNotificationsStoreHolder(
                GeofencingNotificationsStore(
                    GeofencingNotificationPreference(preferences, "geofencing_notification", 2),
                    GeofencingDebugPreference(preferences, "geofencing_debug_settings", 0),
                    remoteConfig,
                    ReadinessConfigRef(localOrderStore),
                    LocalOrderStoreReference(localOrderStore),
                )
            ),
            remoteConfig,
            GeofenceChecker(localOrderStore),
        )
    }

    /** Fetches an order from the backend, stores it and sets up its notifications. */
    val fetchOrder: FetchOrderUseCase by lazy {
        FetchOrderUseCase(
            injector.webOrder.remoteOrderStore,
            localOrderStore,
            OrderProcessor(
                OrderNotificationsSetup(localOrderStore, OrderNotificationsHolder(orderNotificationsStore), injector.rti.tripAlarms),
                unsubscribeOrder,
                DownloadPdfUseCase(PdfDownloader(injector.webOrder.remoteOrderStore), OrderStoreHolder(localOrderStore)),
                tripAlarms,
            ),
            OrderUpdateChecker(updatedTickets),
        )
    }

    /** Whether the app is still supported, from the backend's force-update configuration. */
    val forceUpdateChecker: ForceUpdateChecker by lazy {
        val network = injector.network
        ForceUpdateChecker(
            PreferencesViewModel(
                // The request's dependencies are built on first read; nothing else to set up first.
                PreferencesViewModel.Host {},
                lazy {
                    SuggestionDependencies(
                        network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                        BuildConfigWrapper(injector.buildConfig), AppFlavorResolver(injector.buildConfig),
                    )
                },
            )
        )
    }

    fun tripsViewModel(): TripsViewModel {
        val analytics = injector.analytics
        return TripsViewModel(
            GetOrderHolder(fetchOrder),
            GetCachedOrders(localOrderStore),
            TicketGrouper(
                TicketStatusResolver(injector.rti.clock),
                TicketUpdateChecker(UpdatedTicketsChecker(updatedTickets), RideCancellationChecker(injector.rti.rideDetails), OrderTripMapper()),
            ),
            RebookingLinkFetcher(GetLocalOrder(localOrderStore)),
            fetchOrder,
            unsubscribeOrder,
            DeleteOrderUseCase(
                localOrderStore,
                CarrierStoreHolder(CarrierRepository(injector.database.carrierDao)),
                CancelOrderNotifications(orderNotificationsStore),
            ),
            analytics,
            TicketItemUiModelFactory(
                ScreenDestinationHolder(analytics),
                Registry(9, 0),
                CheckoutMapper(0),
                Registry(3, 0),
                CheckoutUtils(0),
                StringResolver(application),
                ThemeColorResolver(application),
            ),
            PastTripsHeaderUiModel(),
            // app.preferences3.PreferencesProvider's default id (9).
            PreferencesProvider(Provider { analytics }, 9).get() as TicketListDependencies,
            ForceUpdateViewModel(analytics, forceUpdateChecker, Dispatchers.IO, Dispatchers.Main),
            injector.remoteConfig,
            StationHandoutSurveyFlags(Provider { preferences }),
            Dispatchers.IO,
        )
    }

    /** Formats distances in the unit the user chose, or the one of the user's country. */
    private val distanceFormatter: DistanceFormatter by lazy {
        DistanceFormatter(
            application,
            DistanceUnitProvider(distanceUnitPreference(), countryCodeResolver()),
        )
    }

    /** The distance unit the user chose in the settings (a new handle on the stored choice each time). */
    fun distanceUnitPreference(): DistancePreference = DistancePreference(preferences, "selected_distance_unit")

    /** The user's country, from the device's network, SIM or locale. */
    fun countryCodeResolver(): CountryCodeResolver = CountryCodeResolver(ContextHolder(application))

    fun nearbyStationsViewModel(): NearbyStationsViewModel = NearbyStationsViewModel(
        UserApproximateLocation(
            RemoteFetcher(
                ServiceBundle(
                    application,
                    DeviceLocationClient(),
                    LocationPermissionChecker(application),
                )
            )
        ),
        StationSuggestionsHolder(StationStore(injector.search.stationSearchRepository)),
        LocationPermissionUiModelFactory(),
        NearbyStationUiModelFactory(Provider { distanceFormatter }),
        FindStationUiModelFactory(),
        Dispatchers.IO,
    )

    /** What the station details screen loads a station's departures and arrivals with, from now on. */
    val stationTimetable: StationMapDelegate by lazy {
        val network = injector.network
        StationMapDelegate(
            injector.rti.clock,
            ConnectionDetailsRepository(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider),
        )
    }

    /** The cart's expiry alarm (the reservation's cart items, with the search's city names). */
    fun welvoLiaAlarmScheduler(): WelvoLiaAlarmScheduler =
        WelvoLiaAlarmScheduler(application, injector.network.serializer, LongNameLookup(injector.search.searchPreferences), Clock2())

    /** The payment under way, whose id keeps an expired cart for another check. */
    val paymentIdPreference: PaymentIdPreference by lazy { PaymentIdPreference(preferences, "payment_id") }

    /** The reservation's stored answers: its id and token, payment methods, passengers, saved payment, consents. */
    val reservationCleaner: ReservationCleaner by lazy {
        ReservationCleaner(
            injector.webOrder.reservationStore,
            PaymentMethodsRepository(injector.payments.paymentMethods),
            PassengerLocalStoreHolder(injector.checkout.passengerStore),
            ReservationSavedPaymentHolder(ProviderHolder(ReservationPaymentIdStore(preferences))),
            ChildrenConsentHolder(BookingRepositoryHolder(BookingRepository(preferences, "children_consent"))),
            UkTravelConsentHolder(PaymentRepositoryHolder(RemainingCapacity(preferences, "uk_travel_consent"))),
        )
    }

    /**
     * Clears the booking flow's cart when the settings change the currency: the backend's cart items
     * (one delete request each), the reservation's stored answers, the cart itself and its expiry alarm.
     */
    val reservationCleanup: ReservationCleanupTask by lazy {
        ReservationCleanupTask(
            ReservationClearer(
                CartDependencies(injector.searchResults.cartHolder, WorkManager.getInstance(application)),
                reservationCleaner,
            ),
            injector.searchResults.cartHolder,
            CoreHolder(welvoLiaAlarmScheduler()),
        )
    }

    /** The about screen's state: the build's version and flavor, and the libraries it lists. */
    fun aboutViewModel(): AboutViewModel = AboutViewModel(
        ResultMapper(2),
        BuildConfigReader(injector.buildConfig),
        AppFlavorResolver(injector.buildConfig),
        Dispatchers.IO,
    )

    /** The more tab's injector: the first-commit maps give MoreFragment component.moreFragmentInjector. */
    val moreFragmentInjector: Factory = Factory { ActivityInjector { target -> inject(target as MoreFragment) } }

    fun inject(fragment: MoreFragment) {
        val buildConfig = injector.buildConfig
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.settingsRepository = SettingsDependencies(application, BuildConfigResetter(buildConfig))
        fragment.cookieStore = injector.main.customTabsLauncher
        fragment.getFaqs = EventHandler(0, BuildConfigResetter(buildConfig))
        // The main screen on a tab, where the more tab's external links lead back to.
        fragment.legalLinks = EventHandler(object : MoreExternalNavigator {
            override fun createMainIntent(context: Context, tab: MainActivity.TabPosition): Intent =
                MainActivityIntents.createTabIntent(context, tab)
        })
        fragment.analytics = injector.analytics
        fragment.shouldForceIndianLocale = IndianCurrencyCheck(
            CurrencyStoreHolder(CurrencyMapper(injector.configuration.currencies)),
            UserLocationHolder(CountryCodeResolver(ContextHolder(application))),
        )
    }
}
