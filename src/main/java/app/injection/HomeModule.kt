/*
 * Builds the booking tab's objects from the app-wide services that AppInjector holds. Lazy
 * properties are made once per module on first read. Getters read the injector on every access.
 * Private functions such as searchMask, upcomingTrip, softUpdate and forceUpdate make a new object
 * on each call, so each homeViewModel() call gets fresh card models. Those models still share the
 * lazily built orderRepository, fetchOrder, announcements, indianLocaleChecker and surveys. Orders
 * flow from the remote store through fetchOrder into orderRepository, which the QR finder, cached
 * orders, rebooking link and geofencing then read.
 */
package app.injection

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import analytics.events.AppInfo
import announcement.DynamicAnnouncementBannerController
import announcement2.AnnouncementViewModel
import app.announcements.DynamicAnnouncementSource
import app.announcements.ScreenDependencies
import app.batch.RideCancellationChecker
import app.booking.BookingQrFinder
import app.booking.ClockHolder
import app.booking.ExternalBookingNavigator
import app.booking.UpcomingTripHolder
import app.braze2.PdfQrUrlBuilder
import app.checkout4.SuggestionDependencies
import app.checkout5.CheckoutModelAdapter
import app.component.ComponentToggler
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigWrapper
import app.config4.UserLocationHolder
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.di.factory.AssignedSeatMapSurveyDependencies
import app.di.factory.ClockedSurveyDependencies
import app.di.factory.ClockedSurveyLauncher
import app.di.factory.SeatMapSurveyFactory
import app.di.factory.StationHandoutSurveyDependencies
import app.di.factory.SurveyLaunchDependencies
import app.di.factory.UnassignedSeatMapSurveyDependencies
import app.di.factory.UpcomingZalleTraDependencies
import app.di4.DebugBuildProvider
import app.di4.ViewModelHolder
import app.di7.DeepLinkComponentsHolder
import app.di7.ForceUpdateChecker
import app.di7.IndianCurrencyCheck
import app.di7.IndianLocaleChecker
import app.di7.SoftUpdateDismissalHolder
import app.di7.SoftUpdateDismissalPresenter
import app.flavor2.AppFlavorProvider
import app.geofencing.GeofencingDebugPreference
import app.geofencing.GeofencingNotificationPreference
import app.interview.AnnouncementStoreGuard
import app.interview.AnnouncementStoreHolder
import app.interview.AnnouncementStoreWrapper
import app.interview.InterviewStoreWrapper
import app.links.ShortLinkResolver
import app.location.UserLanguageHolder
import app.navigation2.ForceUpdateViewModel
import app.navigation2.SendAppUpdateClickAnalytics
import app.options.TripSearchTracker
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.FetchOrderUseCase
import app.order.notifications.GetLocalOrder
import app.order.notifications.LocalOrderStoreReference
import app.order.notifications.OrderNotificationsHolder
import app.order.notifications.OrderNotificationsSetup
import app.order.notifications.OrderProcessor
import app.order.notifications.OrderStoreHolder
import app.order.notifications.OrderTripMapper
import app.order.notifications.OrderUnsubscriber
import app.order.notifications.OrderUpdateChecker
import app.order.notifications.PdfDownloader
import app.order.notifications.ShouldShowRtiUi
import app.order.notifications.StationHandoutSurveyStopsReader
import app.order.notifications.UpdatedTicketsChecker
import app.order.notifications.UpdatedTicketsStore
import app.order.notifications.CancelOrderNotifications
import app.order.notifications.TripAlarmScheduler
import app.orders.sync.DataBundle
import app.orders.sync.OrderRepository
import app.orders.sync.ReportPipeline
import app.orders.sync.ServiceContainer
import app.payment3.ExpirationDateFormatter
import app.postbooking.PostBookingLuggageStore
import app.preferences2.PreferencesViewModel
import app.prefs.AssignedSeatMapFlags
import app.prefs.StationHandoutSurveyFlags
import app.prefs.UnassignedSeatMapFlags
import app.producttype.ProductTypeRepository
import app.progress2.ProgressHolder
import app.readiness.ReadinessConfigRef
import app.rebooking.CaldaLioLauncher
import app.support2.TripAlarmScheduler as GeofenceAlarmScheduler
import app.talsano.TalsanoInitializer
import app.telneno.SurveyEventTracker
import app.text.LocaleProvider2
import app.tripdetails.QrCodeRenderer
import app.tripdetails.RebookingViewModel
import app.tripdetails.RtiViewModel
import app.tripdetails.StationVisibilityTracker
import app.tripdetails.TextUrlExtractorHolder
import app.tripdetails.TripDetailsViewModel
import app.tripdetails2.TripLegChecker
import app.viewmodel.SoftUpdateViewModel
import app.zalletra.ZalleTraPreferencesFactory
import browser.ActiveBrowserTracker
import browser.BrowserSupportDependencies
import browser.BrowserTrackingDependencies
import browser.PackageVersionReader
import browser.SupportedBrowsersHolder
import browser.TrustedWebActivityResolver
import checkout.CheckoutComponentAdapter
import countries.GetCountryName
import evvobex.GarsatiaTracker
import exploration.CaldaLioViewModel
import geofence.GeofenceChecker
import geofencing.GeofencingNotificationsStore
import home.HomeViewModel
import interview.ContinuousInterviewUiModelFactory
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import location.GeofencingNotificationsStoreHolder
import notifications.NotificationSettings
import orderscache.GetCachedOrders
import preferences.ContinuousInterviewHomeCardPreference
import preferences.DynamicAnnouncementCardPreference
import qrcode.QrCodeGenerator
import rebooking.RouteNavigator
import search.dates.BookingDateParser
import search.dates.SearchCriteriaDatesRefresher
import search.navigation.SearchMaskViewModel
import search2.CityRouteFilter
import search2.ProductLabelFormatter
import search2.RouteResolver
import softupdate.UpdateInfoRepository
import storage.PreferencesSource
import theme.StringResolver
import tickets.RebookingLinkFetcher
import tripdeparture.IsBeforeTwoDaysAfterTripDeparture

/**
 * The booking tab's part of the object graph: what HomeFragment is injected with (the navigators of
 * the search mask and the route screens, the update dialogs' rules, the trusted web activity's
 * browser) and its view model, HomeViewModel, with the models of its cards (search mask, upcoming
 * trip, soft and force update, announcements, exploration, continuous interview) and its surveys.
 */
class HomeModule(private val application: Application, private val injector: AppInjector) {

    /**
     * Opened on first read only. The notification settings, the geofencing and announcement card
     * preferences and, through preferencesProvider, all survey flags read this one instance.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /**
     * Defers the lazy above until a flag object calls get(), so building the flags does not open
     * the preferences. Every get() returns the same instance.
     */
    private val preferencesProvider = Provider<SharedPreferences> { preferences }

    /**
     * A getter, not a copy: each read goes back to the injector, so this module always uses
     * whatever instance the injector holds at that moment.
     */
    private val analytics get() = injector.analytics

    /**
     * The shared serializer that the browser trackers, the order repository, the data bundle and
     * the announcement and interview sources decode with.
     */
    private val serializer get() = injector.network.serializer

    /**
     * The one clock behind the real time UI rule, the QR finder, every survey dependency and the
     * two-days-after-departure check, so they all agree on the time.
     */
    private val clock get() = injector.rti.clock

    /**
     * Built once and shared by both DebugBuildProvider wrappers. It is also passed to
     * HomeViewModel as it is.
     */
    private val buildConfigCleaner by lazy { BuildConfigCleaner(injector.buildConfig) }

    /**
     * One resolver shared by the force update's suggestion dependencies, CaldaLioViewModel and
     * AppFlavorProvider.
     */
    private val flavorResolver by lazy { AppFlavorResolver(injector.buildConfig) }

    /**
     * One resolver for the real time view model and for both LocaleProvider2 instances (the locale
     * checker's and the zalle tra survey's).
     */
    private val stringResolver by lazy { StringResolver(application) }

    // What HomeFragment is injected with.

    val caldaLioLauncher: CaldaLioLauncher by lazy { CaldaLioLauncher(RouteResolver(productTypeRepository())) }

    /**
     * Lazy like its neighbours: every HomeFragment injected from the same module instance receives
     * the same navigator.
     */
    val externalBookingNavigator: ExternalBookingNavigator by lazy { ExternalBookingNavigator() }

    val routeNavigator: RouteNavigator by lazy { RouteNavigator() }

    val updateInfoRepository: UpdateInfoRepository by lazy { UpdateInfoRepository() }

    /** When the soft update card was dismissed; HomeFragment's store and card read the same one. */
    val softUpdateDismissalHolder: SoftUpdateDismissalHolder by lazy { SoftUpdateDismissalHolder(injector.main.softUpdateStore) }

    /**
     * The client's info (its notification settings, reservation, installation, Braze device, build), which
     * the home screen's dialog checks take; the same the analytics' Snowplow tracker is set up with.
     */
    val clientInfo: AppInfo get() = injector.consent.snowplowAppInfo

    /** The notification channels' settings, which the home screen's settings dialog reads. */
    val dialogSettings: NotificationSettings by lazy { NotificationSettings(preferences) }

    /** The browser that web bookings open in as a trusted web activity, of those the remote settings support. */
    val trustedWebActivityResolver: TrustedWebActivityResolver by lazy {
        // One version reader shared by the support check and the tracking dependencies, so both
        // see the same installed browser versions.
        val versions = PackageVersionReader(application)
        // Both browser trackers launch their work in this app-wide scope, on Dispatchers.IO.
        val scope = injector.orders.appCoroutineScope
        TrustedWebActivityResolver(
            application,
            BrowserSupportDependencies(
                application, SupportedBrowsersHolder(injector.main.browserSupportConfig), versions,
                ActiveBrowserTracker(serializer, analytics, scope, Dispatchers.IO),
            ),
            BrowserTrackingDependencies(application, versions, serializer, analytics, scope, Dispatchers.IO),
        )
    }

    /**
     * A new repository on each call, so caldaLioLauncher and the search mask's CityRouteFilter
     * each hold their own one over the same configured product types.
     */
    private fun productTypeRepository() = ProductTypeRepository(injector.configuration.productTypes, ExpirationDateFormatter(16))

    // The search mask.

    private val currencyStore get() = injector.main.userCurrency

    /**
     * A getter over the consent graph's tracker. The search mask gets the same tracker through
     * this property.
     */
    val garsatiaTracker: GarsatiaTracker get() = injector.consent.garsatiaTracker

    /**
     * A new search mask model per call. Only homeViewModel() calls it, once per HomeViewModel.
     */
    private fun searchMask(): SearchMaskViewModel {
        // Read once, so the view model and its dates refresher act on the same search preferences
        // instance.
        val searchPreferences = injector.search.searchPreferences
        // The two CheckoutComponentAdapter instances are built with different arguments. The trip
        // search tracker gets one of them and the view model gets the other.
        return SearchMaskViewModel(
            searchPreferences,
            CityRouteFilter(productTypeRepository()),
            ProductLabelFormatter(application, injector.configuration.productTypes),
            ShortLinkResolver(3),
            BookingDateParser(),
            SearchCriteriaDatesRefresher(searchPreferences),
            TripSearchTracker(currencyStore, analytics, CheckoutComponentAdapter(23), injector.webOrder.adjustEventKeyProvider, GetCountryName()),
            garsatiaTracker,
            analytics,
            CheckoutComponentAdapter(2),
        )
    }

    // The upcoming trip card.

    val orderRepository: OrderRepository by lazy { OrderRepository(injector.database.orderDao, serializer) }

    /** Which trips of which orders got changed tickets since the user last saw them. */
    val updatedTicketsStore: UpdatedTicketsStore by lazy { UpdatedTicketsStore() }

    /**
     * A getter, so each read builds a new flags object. TripDetailsViewModel and
     * StationHandoutSurveyDependencies get separate objects over the same preferences.
     */
    private val stationHandoutSurveyFlags get() = StationHandoutSurveyFlags(preferencesProvider)

    /** The order notifications (departure, real time) of the stored orders. */
    private val orderNotifications: ServiceContainer get() = injector.tabs.orderNotificationsStore

    /**
     * The real time trip alarms set up with an order's notifications. They are kept apart from
     * geofenceAlarms below, which goes to OrderProcessor as its last argument.
     */
    private val tripAlarms: TripAlarmScheduler get() = injector.rti.tripAlarms

    /**
     * Aliased on import because app.order.notifications also has a TripAlarmScheduler. It is built
     * once and reads geofencing state through orderRepository.
     */
    private val geofenceAlarms: GeofenceAlarmScheduler by lazy {
        // Read once so that the notifications store and the scheduler share one remote config.
        val remoteConfig = injector.remoteConfig
        // The store reads readiness and local orders through two wrappers around the same
        // orderRepository as the geofence checker. The two preference objects use separate keys in
        // the default preferences.
        GeofenceAlarmScheduler(
            application,
            GeofencingNotificationsStoreHolder(
                GeofencingNotificationsStore(
                    GeofencingNotificationPreference(preferences, "geofencing_notification", 2),
                    GeofencingDebugPreference(preferences, "geofencing_debug_settings", 0),
                    remoteConfig,
                    ReadinessConfigRef(orderRepository),
                    LocalOrderStoreReference(orderRepository),
                ),
            ),
            remoteConfig,
            GeofenceChecker(orderRepository),
        )
    }

    /**
     * Lazy, so every RebookingViewModel that upcomingTrip() builds shares one fetch use case and
     * one order processor.
     */
    private val fetchOrder: FetchOrderUseCase by lazy {
        // The same remote store serves both the order fetch and the PDF download below.
        val remoteOrders = injector.webOrder.remoteOrderStore
        // A fetched order goes to the processor, which sets up its notifications and trip alarms,
        // unsubscribes its notifications through the cancel wrapper, stores its PDF in
        // orderRepository and hands it to the geofence alarms. OrderUpdateChecker writes to
        // updatedTicketsStore, and upcomingTrip's UpdatedTicketsChecker reads that same store
        // back.
        FetchOrderUseCase(
            remoteOrders,
            orderRepository,
            OrderProcessor(
                OrderNotificationsSetup(orderRepository, OrderNotificationsHolder(orderNotifications), tripAlarms),
                OrderUnsubscriber(orderRepository, CancelOrderNotifications(orderNotifications)),
                DownloadPdfUseCase(PdfDownloader(remoteOrders), OrderStoreHolder(orderRepository)),
                geofenceAlarms,
            ),
            OrderUpdateChecker(updatedTicketsStore),
        )
    }

    /**
     * A new upcoming trip model per call. Its order fetching and updated-ticket state are shared
     * through the lazy fetchOrder and updatedTicketsStore.
     */
    private fun upcomingTrip(): RebookingViewModel {
        // Read once; the report pipeline takes four of its members.
        val network = injector.network
        // Feeds the station handout survey's stop reader, which TripLegChecker consults.
        val dataBundle = DataBundle(serializer, injector.remoteConfig)
        // Each ShortLinkResolver(3) here is a separate instance. The QR finder takes the orders
        // from the local cache, builds PDF QR links through a debug-build check, and reads the
        // shared clock.
        return RebookingViewModel(
            RtiViewModel(ShouldShowRtiUi(clock), OrderTripMapper(), injector.rti.trackingStatus, analytics, stringResolver, Dispatchers.IO),
            TripDetailsViewModel(
                ShortLinkResolver(3),
                TextUrlExtractorHolder(ShortLinkResolver(3)),
                UpcomingTripHolder(ReportPipeline(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)),
                analytics,
                TripLegChecker(StationHandoutSurveyStopsReader(dataBundle)),
                stationHandoutSurveyFlags,
                Dispatchers.IO,
            ),
            PostBookingLuggageStore(analytics),
            StationVisibilityTracker(analytics),
            BookingQrFinder(GetCachedOrders(orderRepository), PdfQrUrlBuilder(ViewModelHolder(DebugBuildProvider(buildConfigCleaner))), clock),
            QrCodeRenderer(QrCodeGenerator(application)),
            CheckoutModelAdapter(9),
            fetchOrder,
            UpdatedTicketsChecker(updatedTicketsStore),
            RideCancellationChecker(injector.rti.rideDetails),
            OrderTripMapper(),
            RebookingLinkFetcher(GetLocalOrder(orderRepository)),
            analytics,
            Dispatchers.IO,
        )
    }

    // The update cards.

    private fun softUpdate() = SoftUpdateViewModel(
        SoftUpdateDismissalPresenter(injector.main.softUpdateStore),
        BuildConfigWrapper(injector.buildConfig),
        SendAppUpdateClickAnalytics(analytics),
    )

    /**
     * A new force update model per call, with its own checker.
     */
    private fun forceUpdate(): ForceUpdateViewModel {
        // Captured here and read later, inside the lazy below.
        val network = injector.network
        // The suggestion dependencies are wrapped in a Kotlin lazy. They are built only when the
        // checker first reads the value, and at most once per checker.
        val checker = ForceUpdateChecker(
            PreferencesViewModel(
                // The request needs no set-up here: the graph's network is built on first read.
                PreferencesViewModel.Host(PreferencesViewModel.Initializer { }),
                lazy {
                    // The first read of the lazy runs this block. Under Kotlin's default
                    // synchronized lazy, concurrent first reads still build it only once.
                    SuggestionDependencies(
                        network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                        BuildConfigWrapper(injector.buildConfig), flavorResolver,
                    )
                },
            )
        )
        // Checks run on IO and results land on Main. The cast requires the Application to be that
        // app class, or it throws ClassCastException when this model is built.
        return ForceUpdateViewModel(
            checker,
            DeepLinkComponentsHolder(ComponentToggler(application as de.braberio.app.FlixApp)),
            SendAppUpdateClickAnalytics(analytics),
            Dispatchers.IO,
            Dispatchers.Main,
        )
    }

    // The announcements, the exploration card and the continuous interview.

    private val announcements: DynamicAnnouncementSource by lazy {
        // Built once; the banner controller, the announcement model's store wrapper and its guard
        // all read this one source.
        DynamicAnnouncementSource(injector.remoteConfig, serializer, DynamicAnnouncementCardPreference(preferences, "dynamic_announcement_card"))
    }

    /**
     * Lazy and shared: the exploration card's model and HomeViewModel consult the same checker.
     */
    private val indianLocaleChecker: IndianLocaleChecker by lazy {
        // The checker combines the language from the string resolver with a currency check that
        // also uses the country resolved from the device context.
        IndianLocaleChecker(
            LocaleProvider2(stringResolver),
            IndianCurrencyCheck(currencyStore, UserLocationHolder(CountryCodeResolver(ContextHolder(application)))),
        )
    }

    // The surveys.

    val talsanoInitializer: TalsanoInitializer get() = injector.consent.talsanoInitializer

    /**
     * One tracker, wrapping the consent graph's initializer, behind every survey dependency in
     * homeViewModel().
     */
    private val surveys by lazy { SurveyEventTracker(talsanoInitializer) }

    /** The booking tab's view model, with the models of its cards. */
    fun homeViewModel(): HomeViewModel = HomeViewModel(
        searchMask(),
        upcomingTrip(),
        softUpdate(),
        DynamicAnnouncementBannerController(AnnouncementStoreHolder(announcements), analytics),
        AnnouncementViewModel(analytics, AnnouncementStoreWrapper(announcements), AnnouncementStoreGuard(announcements)),
        CaldaLioViewModel(analytics, flavorResolver, indianLocaleChecker),
        ContinuousInterviewUiModelFactory(injector.remoteConfig, injector.network.moshi, analytics),
        forceUpdate(),
        buildConfigCleaner,
        ProgressHolder(injector.buildConfig, ViewModelHolder(DebugBuildProvider(buildConfigCleaner))),
        AppFlavorProvider(flavorResolver),
        GetCachedOrders(orderRepository),
        ClockedSurveyLauncher(surveys, clock),
        ClockedSurveyDependencies(surveys, clock),
        SeatMapSurveyFactory(
            AssignedSeatMapSurveyDependencies(surveys, AssignedSeatMapFlags(preferencesProvider), clock),
            UnassignedSeatMapSurveyDependencies(surveys, UnassignedSeatMapFlags(preferencesProvider), clock),
        ),
        StationHandoutSurveyDependencies(surveys, stationHandoutSurveyFlags),
        UpcomingZalleTraDependencies(
            surveys, UserLanguageHolder(LocaleProvider2(stringResolver)), ClockHolder(clock),
            ZalleTraPreferencesFactory(PreferencesSource(preferencesProvider)),
        ),
        SurveyLaunchDependencies(surveys, clock),
        indianLocaleChecker,
        InterviewStoreWrapper(ScreenDependencies(injector.remoteConfig, serializer, ContinuousInterviewHomeCardPreference(preferences))),
        IsBeforeTwoDaysAfterTripDeparture(clock),
        Dispatchers.IO,
    )
}
