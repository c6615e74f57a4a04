package app.injection

import android.app.Application
import app.availability.RtiAvailabilityUseCase
import app.checkout.adapters.FontRequestConfig
import app.checkout.adapters.ModelSerializer
import app.checkout.adapters.OtherSeatsCount
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutUtils
import app.config4.BuildVariantResolver
import app.core3.AppContextHolder
import app.files.CreateFile
import app.order.confirmation.BookingConfirmationUiModelFactory
import app.order.confirmation.BookingNumberUiModelFactory
import app.order.confirmation.ExpandableInfoBlockUiModelFactory
import app.order.confirmation.ManageBookingFragment
import app.order.confirmation.ManageBookingUiModelFactory
import app.order.confirmation.ManageBookingViewModelFactory
import app.services.MultiRoleHolder
import booking.BookingFactory
import tickets.RebookingLinkFetcher
import app.links.ShortLinkResolver
import app.managebooking.SeatInfoUiModelFactory
import app.managebooking.SeatMapResources
import app.managebooking.SeatMapStrings
import app.managebooking.SeatMapUseCases
import app.managebooking.SeatMapVisitedFactories
import app.operator.OperatorTextBuilder
import app.order.confirmation.ConfirmationViewModel
import app.order.notifications.CoreBrands
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.FeatureFlagChecker
import app.order.notifications.OrderPdfPathReader
import app.order.notifications.OrderStoreHolder
import app.order.notifications.PdfDownloader
import app.order.notifications.ShouldShowRtiUi
import app.order.notifications.StationHandoutSurveyStopsReader
import app.orders.NewStationsWarning
import app.orders.TicketDetailsViewModel
import app.orders.TicketDetailsViewModelAssistedFactory
import app.orders.sync.DataBundle
import app.prefs.StationHandoutSurveyFlags
import app.text.DurationFormatter
import app.ticketdetails.TicketDetailsGeneralInfoFragment
import app.ticketdetails.TicketDetailsHolder
import app.ticketdetails.TripDetailsViewModelAssistedFactory
import app.generalinfo.GeneralInfoComposableFactory
import seatmap.OpenSeatMap
import ticketdetails.TicketDetailsFactory
import app.trip.rti.RtiViewModel
import app.tripdetails.TextUrlExtractorHolder
import app.tripdetails2.TripDetailsDependencies
import app.tripdetails2.TripDetailsState
import app.tripdetails2.TripLegChecker
import app.tripdetails2.TripLegLineUiModelFactory
import app.tripdetails2.TripLegStationUiModelFactory
import app.tripdetails2.TripLegUiModelFactory
import app.ui.defaults.PdfViewer
import app.ui.state.Registry
import checkout.CheckoutComponentAdapter
import elnovia.TrackingClockHolder
import elnovia.TripInfoProvider
import injection.ActivityInjector
import injection.DispatchingInjector
import injection.Factory
import modules.ModuleHolder
import dagger.android.DispatchingAndroidInjector
import javax.inject.Provider
import app.batch.RideStoreHolder
import ride.RideStoreHolder as RideGkStoreHolder
import theme.StringResolver
import ticket.display.FlavorConfig
import ticket.display.PlatformNumberFormatter
import ticketdetails.TicketDetailsNavigator
import app.orders.TicketDetailsFragment as JourneyPageFragment
import app.tripdetails2.TripDetailsViewModel as TripLegsViewModel
import androidx.preference.PreferenceManager
import app.batch.RideCancellationChecker
import app.braze2.PdfQrUrlBuilder
import app.carrier.CarrierStoreGuard
import app.carrier.CarrierStoreWrapper
import app.checkout5.CheckoutModelAdapter
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.di4.DebugBuildProvider
import app.di4.ViewModelHolder
import app.flavor2.AppFlavorProvider
import app.geofencing.LocationAccessRequestPreference
import app.navigation.RebookingNavigator
import app.order.notifications.GetLocalOrder
import app.order.notifications.GetLocalOrderTrip
import app.order.notifications.OrderTripMapper
import app.order.notifications.TicketUpdatesHolder
import app.order.notifications.TripsSynchronizer
import app.order.notifications.UpdatedTicketsChecker
import app.orders.sync.CarrierRepository
import app.orders.sync.TripChecklistRepository
import app.prefs.AssignedSeatMapFlags
import app.prefs.UnassignedSeatMapFlags
import app.orders.sync.TimetableRequest
import app.rti.codec.RtiHelper
import app.ticket3.TicketStatusResolver
import app.ticket3.TicketUpdateChecker
import app.tripdetails.QrCodeRenderer
import app.util3.EventMapper
import calendar.AddToCalendarUiModel
import kotlinx.coroutines.Dispatchers
import location.LocationAccessRequestDependencies
import location.LocationAccessRequestStoreHolder
import qrcode.QrCodeGenerator
import ticketdetails.GeofencingUiModel
import ticketdetails.OrderUpdater
import ticketdetails.TicketUiState
import ticketdetails.TicketViewModel

/**
 * The ticket details screen's part of the object graph: its navigator's rebooking, the order
 * updater that checks a ticket's trip against the backend, and the ticket page's view model (its
 * header with the QR code, and the geofencing of the departure station).
 */
class TicketDetailsModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /** The orders stored on the device, and which of their tickets changed: the my tickets tab's. */
    private val tabs get() = injector.tabs

    private val carriers by lazy { CarrierRepository(injector.database.carrierDao) }

    private val preferencesProvider = Provider { preferences }

    /** Whether the seat map survey was shown after a seat was assigned (the seat info section's). */
    val assignedSeatMapFlags: AssignedSeatMapFlags by lazy { AssignedSeatMapFlags(preferencesProvider) }

    /** Whether the seat map survey was shown without an assigned seat. */
    val unassignedSeatMapFlags: UnassignedSeatMapFlags by lazy { UnassignedSeatMapFlags(preferencesProvider) }

    /** The checklists of the booked trips (the general info tab's checklist items). */
    val tripChecklists: TripChecklistRepository by lazy { TripChecklistRepository(injector.database.tripChecklistDao) }

    /** Opens an order's rebooking page on the main screen (the ticket details screen's navigator). */
    val rebookingNavigator: RebookingNavigator by lazy { RebookingNavigator() }

    /** Whether the location access request was dismissed for a trip, and whether it may be shown. */
    private val locationAccessRequests: TimetableRequest by lazy {
        TimetableRequest(LocationAccessRequestPreference(preferences, "location_access_request", 2), injector.remoteConfig)
    }

    /**
     * Checks a ticket's trip against the backend and publishes the result; one for the app, shared
     * by the ticket details screen's view models.
     */
    val orderUpdater: OrderUpdater by lazy {
        OrderUpdater(
            TripsSynchronizer(
                tabs.fetchOrder,
                injector.search.tripDetailsRepository,
                RtiHelper(21),
                UpdatedTicketsChecker(tabs.updatedTickets),
                TicketUpdatesHolder(tabs.updatedTickets),
                CarrierStoreGuard(carriers),
            ),
            // Its trips lose their virtual transfers through EventMapper.withoutVirtualTrips, which
            // does not read the type.
            EventMapper(0),
        )
    }

    private fun ticketUiState() = TicketUiState(
        CheckoutModelAdapter(9),
        PdfQrUrlBuilder(ViewModelHolder(DebugBuildProvider(BuildConfigCleaner(injector.buildConfig)))),
        QrCodeRenderer(QrCodeGenerator(application)),
        TicketUpdateChecker(
            UpdatedTicketsChecker(tabs.updatedTickets),
            RideCancellationChecker(injector.rti.rideDetails),
            OrderTripMapper(),
        ),
        TicketStatusResolver(injector.rti.clock),
        AddToCalendarUiModel(),
        Dispatchers.Main,
    )

    private fun geofencingUiModel() = GeofencingUiModel(
        LocationAccessRequestDependencies(AppFlavorProvider(AppFlavorResolver(injector.buildConfig)), locationAccessRequests),
        LocationAccessRequestStoreHolder(locationAccessRequests),
        tabs.tripAlarms,
    )

    /** The ticket page's view model (ticketdetails.TicketDetailsFragment's). */
    internal fun ticketViewModel(): TicketViewModel = TicketViewModel(
        ticketUiState(),
        geofencingUiModel(),
        orderUpdater,
        GetLocalOrder(tabs.localOrderStore),
        GetLocalOrderTrip(tabs.localOrderStore),
        CarrierStoreWrapper(carriers),
        Dispatchers.Main,
        Dispatchers.IO,
    )

    // The ticket details screen's pages (ticketdetails.TicketPagerAdapter).

    private val stringResolver by lazy { StringResolver(application) }

    private val stationHandoutSurveyFlags get() = StationHandoutSurveyFlags(preferencesProvider)

    private val tripLegChecker get() =
        TripLegChecker(StationHandoutSurveyStopsReader(DataBundle(injector.network.serializer, injector.remoteConfig)))

    /** The station location sheet's view model (the ticket details and search results open the sheet). */
    fun stationLocationViewModel() = app.station2.StationLocationViewModel(
        AppContextHolder(application),
        injector.analytics,
        StationHandoutSurveyStopsReader(DataBundle(injector.network.serializer, injector.remoteConfig)),
        stationHandoutSurveyFlags,
    )

    /** The PDF paths of the stored orders. */
    val orderPdfPaths: OrderPdfPathReader by lazy { OrderPdfPathReader(tabs.localOrderStore) }

    private fun downloadPdf() =
        DownloadPdfUseCase(PdfDownloader(injector.webOrder.remoteOrderStore), OrderStoreHolder(tabs.localOrderStore))

    /** The seat info of a trip's legs: assigned and other seats, the seat map's entry and its survey. */
    private fun seatInfoUiModelFactory(): SeatInfoUiModelFactory = SeatInfoUiModelFactory(
        injector.remoteConfig,
        SeatMapUseCases(SeatMapResources(application, stringResolver), SeatMapResources(application, stringResolver)),
        SeatMapStrings(stringResolver),
        ModelSerializer(),
        stringResolver,
        OtherSeatsCount(),
        CoreBrands(),
        injector.analytics,
        injector.network.serializer,
        SeatMapVisitedFactories(assignedSeatMapFlags, unassignedSeatMapFlags, injector.rti.clock),
    )

    /** The seat map sheet's injector under the screen's component [screen] (app.dispatch11.MultiDispatcher kind 24). */
    fun injectSeatMap(fragment: app.managebooking.SeatMapFragment, screen: TicketDetailsHolder) {
        fragment.androidInjector = screen.provideAndroidInjector()
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.seatMapUseCases = screen.doubleCheckProvider!!.get() as TicketDetailsNavigator
        fragment.seatMapWebViewHostProvider = app.di4.NoOpModule()
        fragment.getUserDisplayLanguage = app.text.LocaleProvider2(stringResolver)
        fragment.analytics = injector.analytics
    }

    internal fun seatMapViewModel() = app.managebooking.SeatMapViewModel(stringResolver, injector.rti.clock, injector.analytics, Dispatchers.IO)

    /** The journey page's rows: each leg with its stations, line and seats, and the transfers between. */
    private fun tripLegsViewModel() = TripLegsViewModel(
        TripLegUiModelFactory(
            { TripLegStationUiModelFactory(tripLegChecker, TextUrlExtractorHolder(ShortLinkResolver(3)), stationHandoutSurveyFlags, injector.analytics) },
            { seatInfoUiModelFactory() },
            {
                TripLegLineUiModelFactory(
                    TripLegLineUiModelFactory.Dependencies(
                        { stringResolver },
                        { FeatureFlagChecker(AppFlavorResolver(injector.buildConfig), injector.remoteConfig) },
                    )
                )
            },
            { OperatorTextBuilder(application) },
            { injector.analytics },
            { stringResolver },
            { CheckoutComponentAdapter(3) },
            { PlatformNumberFormatter(stringResolver) },
            { ShortLinkResolver(3) },
            { tripLegChecker },
            { stationHandoutSurveyFlags },
        ),
        TripDetailsDependencies(TripDetailsDependencies.Component { DurationFormatter(application) }),
        CheckoutMapper(0),
        CheckoutUtils(0),
        stringResolver,
        injector.remoteConfig,
    )

    /** The journey page's view model: the trip's live status, its PDF, its legs and its platform notes. */
    private fun ticketDetailsViewModel(): TicketDetailsViewModel {
        val rideDetails = injector.rti.rideDetails
        val clock = injector.rti.clock
        return TicketDetailsViewModel(
            TripDetailsState(
                RtiViewModel(injector.rti.trackingStatus, stringResolver, OrderTripMapper(), ShouldShowRtiUi(clock), injector.analytics, Dispatchers.IO),
                ConfirmationViewModel(orderPdfPaths, CreateFile(), downloadPdf(), Dispatchers.IO),
                tripLegsViewModel(),
                Registry(9, 0),
                Registry(3, 0),
                OrderTripMapper(),
                TripInfoProvider(RideStoreHolder(rideDetails), RideGkStoreHolder(rideDetails), TrackingClockHolder(clock)),
                FontRequestConfig(21),
                Dispatchers.Main,
                Dispatchers.IO,
            ),
            NewStationsWarning(FlavorConfig(injector.remoteConfig, AppFlavorResolver(injector.buildConfig))),
            orderUpdater,
            Dispatchers.Main,
            Dispatchers.IO,
        )
    }

    /**
     * The injector that the ticket page (ticketdetails.TicketDetailsFragment, injected by [page])
     * hands its pager's pages: the screen's injectors with the pages added.
     */
    fun pagesInjector(screen: TicketDetailsHolder, page: ModuleHolder): DispatchingAndroidInjector<Any> {
        val map = screen.injectorMap()
        map[JourneyPageFragment::class.java] = Provider { journeyPageInjector(screen) }
        map[ManageBookingFragment::class.java] = Provider { manageBookingPageInjector(screen) }
        map[TicketDetailsGeneralInfoFragment::class.java] = Provider { generalInfoPageInjector(screen, page) }
        return DispatchingInjector(map)
    }

    /** The journey page's injector under the screen's component [screen]. */
    fun journeyPageInjector(screen: TicketDetailsHolder): Factory = Factory {
        ActivityInjector { target ->
            val fragment = target as JourneyPageFragment
            fragment.androidInjector = screen.provideAndroidInjector()
            fragment.viewModelFactory = injector.viewModelFactory
            fragment.navigator = screen.doubleCheckProvider!!.get() as TicketDetailsNavigator
            fragment.store = orderUpdater
            fragment.viewModelAssistedFactory = TicketDetailsViewModelAssistedFactory { ticketDetailsViewModel() }
            fragment.goToPdfView = PdfViewer()
            fragment.analytics = injector.analytics
        }
    }

    /** The manage-booking page's injector: its booking number, rebooking and confirmation PDF blocks. */
    fun manageBookingPageInjector(screen: TicketDetailsHolder): Factory = Factory {
        ActivityInjector { target ->
            val fragment = target as ManageBookingFragment
            fragment.androidInjector = screen.provideAndroidInjector()
            fragment.viewModelFactory = injector.viewModelFactory
            fragment.getAppVariant = BuildVariantResolver(injector.buildConfig)
            fragment.manageBookingViewModelFactory = ManageBookingViewModelFactory(
                ManageBookingUiModelFactory(
                    ExpandableInfoBlockUiModelFactory(RebookingLinkFetcher(GetLocalOrder(tabs.localOrderStore))),
                    BookingConfirmationUiModelFactory(orderPdfPaths, CreateFile(), downloadPdf(), Dispatchers.IO),
                ),
                BookingNumberUiModelFactory(AppContextHolder(application)),
                orderUpdater,
                Dispatchers.Main,
                Dispatchers.IO,
            )
            // The manage-booking content factory role of MultiRoleHolder: its links open the rebooking
            // page, its PDF the viewer.
            fragment.ticketDetailsManageBookingComposableFactory = MultiRoleHolder(0, rebookingNavigator, PdfViewer())
            fragment.bookingFactory = BookingFactory()
            fragment.analytics = injector.analytics
        }
    }

    /**
     * The general info page's injector: the screen's navigator (its seat map), the theme's app
     * variant, the screen view tracking, the page's view model (made by the page component's
     * [page] factory, ticketdetails.TicketDetailsFactory, for the screen's order updater and the
     * page's seat map) and its content (passengers and extras, checklist, more info).
     */
    fun generalInfoPageInjector(screen: TicketDetailsHolder, page: ModuleHolder): Factory = Factory {
        ActivityInjector { target ->
            val fragment = target as TicketDetailsGeneralInfoFragment
            fragment.androidInjector = screen.provideAndroidInjector()
            fragment.viewModelFactory = injector.viewModelFactory
            fragment.navigator = screen.doubleCheckProvider!!.get() as TicketDetailsNavigator
            fragment.getAppVariant = BuildVariantResolver(injector.buildConfig)
            fragment.analytics = injector.analytics
            fragment.viewModelAssistedFactory = TripDetailsViewModelAssistedFactory { _, openSeatMap ->
                (page.injectorProvider.get() as TicketDetailsFactory).create(orderUpdater, OpenSeatMap(openSeatMap))
            }
            fragment.ticketDetailsGeneralInfoComposableFactory = GeneralInfoComposableFactory(fragment.navigator.urlOpener)
        }
    }
}
