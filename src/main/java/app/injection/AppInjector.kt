package app.injection

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.database.Migrations
import app.applicationid.ApplicationIdHolder
import app.base.InjectingActivity
import app.buildconfig.BuildConfigStore
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigResetter
import app.consent.flow2.ConsentRunner
import analytics.events.SnowplowTracker
import app.injection3.InjectedFragment
import app.notification3.ActivityCounter
import app.payment3.ExpirationDateFormatter
import app.producttype.ProductTypeRepository
import app.wiring.AppComponent
import home.HomeViewModel
import checkout.CheckoutViewModel
import checkout.payment.ReservationViewModel as CardInputViewModel
import checkout.passenger.PassengerDetailsViewModel
import app.ticketdetails.ViewModelFactory
import app.injection3.InjectedPreferenceFragment
import app.payments.pix.PixActivityHolder
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import de.braberio.database.FlixDatabase
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver
import de.braberio.orders.ui.departure.DepartureNotificationReceiver
import de.braberio.payments.ui.pix.AdyenPixActivity
import de.braberio.payments.ui.sofort.AdyenSofortActivity
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import remoteconfig.RemoteConfig2
import app.abtest.AbTestTracker
import app.abtest.SerializerHolder
import app.mapping.PaymentConfigAdapter
import wrapper.Wrapper
import sofortnavigation.AdyenSofortActivityHolder
import javax.inject.Provider
import com.google.firebase.analytics.FirebaseAnalytics
import tracking.CommerceTracker

/**
 * The application's object graph, written by hand in place of Dagger's generated component.
 *
 * Member injection is bound by base type: [bind] registers how to inject every instance of a type
 * and its subclasses. [dispatcher] is the one DispatchingAndroidInjector handed out, to the
 * application and to each InjectingActivity for its children; it finds the binding of the
 * closest registered supertype of the instance it is given, and throws for an instance without one.
 */
class AppInjector(private val application: Application) {

    /** The creators of the view models that take the graph's services, by class; see [viewModel]. */
    private val viewModelCreators = LinkedHashMap<Class<out ViewModel>, Provider<ViewModel>>()

    /**
     * Builds a view model registered with [viewModel] through its creator, and any other through its
     * (Application) or no-argument constructor.
     */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        private val creators = ViewModelFactory(viewModelCreators)

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass in viewModelCreators) creators.create(modelClass)
            else ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(modelClass)
    }

    /** The app's Room database (orders, checklists, carriers, saved payments, passenger suggestions). */
    val database: FlixDatabase by lazy {
        Room.databaseBuilder(application, FlixDatabase::class.java, "flix_database")
            .addMigrations(*Migrations.MIGRATIONS)
            .build()
    }

    /** The backend API and what the app's requests take with it; see [NetworkModule]. */
    val network: NetworkModule by lazy { NetworkModule(application) }

    /** The repositories of the trip search; see [SearchModule]. */
    val search: SearchModule by lazy { SearchModule(application, network) }

    /** The app's configuration, its currencies and product types, and its workers; see [ConfigurationModule]. */
    val configuration: ConfigurationModule by lazy { ConfigurationModule(application, network) }

    /**
     * The app's analytics: runs each tracked event through the app's three trackers, Snowplow,
     * Firebase and Adjust; each takes the events whose key resolves for it, and sends them only
     * once the user consented to it (Snowplow's tracker and Adjust's SDK are started by consent).
     */
    val analytics: ConsentRunner by lazy {
        ConsentRunner(
            SnowplowTracker(consent.snowplowTracker),
            CommerceTracker(FirebaseAnalytics.getInstance(application)),
            consent.adjustEventTracker,
        )
    }

    /**
     * Counts the app's started activities (registered by FlixApp at start); a push that arrives
     * while one is started counts as arriving with the app open.
     */
    val activityCounter = ActivityCounter()

    /** The app's feature flags: the values that Firebase Remote Config fetched and activated, else each flag's default. */
    val remoteConfig: RemoteConfig2 by lazy {
        RemoteConfig2(consent.remoteConfigFetcher).apply {
            // Tracks the values read of the active A/B tests (android_active_ab_tests) through analytics.
            abTestTracker = lazy { AbTestTracker(Wrapper(analytics, PaymentConfigAdapter(16)), SerializerHolder(network.serializer)) }
        }
    }

    /** Braze's settings, initializer and event logger; see [BrazeModule]. */
    val braze: BrazeModule by lazy { BrazeModule(application, network, analytics, remoteConfig) }

    /** The trip notifications and what they take; see [OrdersModule]. */
    val orders: OrdersModule by lazy { OrdersModule(application, this) }

    /** The real-time status check of booked trips and its notification; see [RtiModule]. */
    val rti: RtiModule by lazy { RtiModule(application, this) }

    /** The finished payment: the reservation store, the remote orders and the web order tracking. */
    val webOrder: WebOrderModule by lazy { WebOrderModule(application, this) }

    val consent: ConsentModule by lazy { ConsentModule(application, this) }

    /** The build's constants (flavor, debug flag, version name). */
    val buildConfig = BuildConfigStore()

    /** What the main screen is injected with besides the consent and the app-wide services; see [MainModule]. */
    val main: MainModule by lazy { MainModule(application, this) }

    /**
     * The app component of app.wiring: its injectors fill the activities, fragments, services and
     * receivers that it maps (MainActivity among them) from the services above.
     */
    // Modules of the tabs.
    val tabs: TabsModule by lazy { TabsModule(application, this) }
    val ticketDetails: TicketDetailsModule by lazy { TicketDetailsModule(application, this) }
    val findTicket: FindTicketModule by lazy { FindTicketModule(application, this) }
    val tripDetails: TripDetailsModule by lazy { TripDetailsModule(application, this) }

    /** What the booking tab is injected with, and its view model; see [HomeModule]. */
    val home: HomeModule by lazy { HomeModule(application, this) }

    /** The search results screen: the booking navigator, the search cart and the results' view models; see [SearchResultsModule]. */
    val searchResults: SearchResultsModule by lazy { SearchResultsModule(application, this) }
    /** The city picker's view model; see [CityPickerModule]. */
    val cityPicker: CityPickerModule by lazy { CityPickerModule(application, this) }
    /** What the checkout is injected with, and its view models; see [CheckoutModule]. */
    val checkout: CheckoutModule by lazy { CheckoutModule(application, this) }
    /** The deep link screen and the debug settings screen; see [ShellModule]. */
    val shell: ShellModule by lazy { ShellModule(application, this) }
    /** What the push service and the notification click receiver are injected with; see [MessagingModule]. */
    val messaging: MessagingModule by lazy { MessagingModule(application, this) }
    /** The payment screens' steps, stores and view models; see [PaymentsModule]. */
    val payments: PaymentsModule by lazy { PaymentsModule(application, this) }
    // The seat reservation screens opened from the checkout.
    val seatReservation: SeatReservationModule by lazy { SeatReservationModule(application, this) }
    // The luggage editor opened from the checkout.
    val luggage: LuggageModule by lazy { LuggageModule(application, this) }

    val component: AppComponent by lazy { AppComponent(application, this) }

    private val componentFactories by lazy { component.androidInjectorMap() }

    private val bindings = LinkedHashMap<Class<*>, (Any) -> Unit>()

    val dispatcher: DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), FactoriesByName())

    init {
        bind(InjectingActivity::class.java) { activity ->
            activity.androidInjector = dispatcher
            activity.viewModelFactory = viewModelFactory
        }
        bind(ChooseProductTypeActivity::class.java) { activity ->
            activity.androidInjector = dispatcher
            activity.viewModelFactory = viewModelFactory
            activity.serializer = network.serializer
            activity.productTypeManager = ProductTypeRepository(configuration.productTypes, ExpirationDateFormatter(16))
        }
        bind(AdyenPixActivity::class.java) { activity ->
            activity.androidInjector = dispatcher
            activity.viewModelFactory = viewModelFactory
            activity.navigator = PixActivityHolder(activity)
            activity.isDebugBuild = BuildConfigCleaner(buildConfig)
            activity.getAdyenRedirectUrl = ApplicationIdHolder(BuildConfigResetter(buildConfig))
        }
        bind(AdyenSofortActivity::class.java) { activity ->
            activity.androidInjector = dispatcher
            activity.viewModelFactory = viewModelFactory
            activity.navigator = AdyenSofortActivityHolder(activity)
            activity.isDebugBuild = BuildConfigCleaner(buildConfig)
            activity.getAdyenRedirectUrl = ApplicationIdHolder(BuildConfigResetter(buildConfig))
        }
        bind(InjectedFragment::class.java) { fragment ->
            fragment.androidInjector = dispatcher
            fragment.viewModelFactory = viewModelFactory
        }
        bind(DepartureNotificationReceiver::class.java) { receiver -> orders.inject(receiver) }
        bind(de.braberio.orders.ui.geofencing.ArrivalNotificationReceiver::class.java) { receiver -> orders.inject(receiver) }
        bind(RtiNotificationReceiver::class.java) { receiver -> rti.inject(receiver) }
        bind(InjectedPreferenceFragment::class.java) { fragment ->
            fragment.androidInjector = dispatcher
            fragment.viewModelFactory = viewModelFactory
        }
        // View models of the booking tab.
        viewModel(HomeViewModel::class.java) { home.homeViewModel() }

        // View models of the my tickets, stations and more tabs.
        viewModel(app.tickets.TripsViewModel::class.java) { tabs.tripsViewModel() }
        viewModel(app.stations.detail.NearbyStationsViewModel::class.java) { tabs.nearbyStationsViewModel() }
        viewModel(about.AboutViewModel::class.java) { tabs.aboutViewModel() }

        // View models of the search results screen.
        viewModel(app.search.results.ResultsViewModel::class.java) { searchResults.resultsViewModel() }
        viewModel(app.search.results.SearchResultsViewModel::class.java) { searchResults.searchResultsViewModel() }
        viewModel(app.searchcart.SearchResultsCartViewModel::class.java) { searchResults.searchResultsCartViewModel() }
        viewModel(app.brarobex.BraroBexViewModel::class.java) { searchResults.braroBexViewModel() }
        // The trip details sheet of a search result and the brand details sheet it opens.
        viewModel(app.brand.details.TripDetailsViewModel::class.java) { tripDetails.tripDetailsViewModel() }
        viewModel(app.brand.details.BrandDetailsViewModel::class.java) { tripDetails.brandDetailsViewModel() }
        // The city picker of the search mask.
        viewModel(app.city.ExploreViewModel::class.java) { cityPicker.exploreViewModel() }
        // The exploration map that the booking tab's explore card opens.
        viewModel(caldalio.CaldaLioViewModel::class.java) { cityPicker.caldaLioViewModel() }
        // The trip sheet that a destination marker on it opens.
        viewModel(trip.detail.TripViewModel::class.java) { cityPicker.tripViewModel() }
        // Its fragment: the first-commit injector (TaggedHolder 23, CompositeFactory case 6), which no map of the component names.
        bind(app.city.CityPickerFragment::class.java) { fragment -> app.core.misc.TaggedHolder(23, component, null).injectMembers(fragment) }
        // The country picker (the passenger form's citizenship, the invoice address): its catalog is ticket.display.DependencyFactory 9,
        // as the first-commit ProviderFactory2 (cases 6 and 10, which can't compile) builds it; the sheet takes the screens' two fields.
        viewModel(app.country.ui.CountryPickerViewModel::class.java) {
            app.country.ui.CountryPickerViewModel(countries.CountryConfig(ticket.display.DependencyFactory(9).get() as countries.CountryCatalog, app.checkout.adapters.CountryNameMapper(21)))
        }
        bind(app.country.ui.CountryPickerFragment::class.java) { fragment -> component.injectMembers(fragment) }
        bind(app.brarobex.BraroBexFragment::class.java) { fragment -> searchResults.inject(fragment) }
        // The checkout: its view models, and the passenger step, which its first-commit injector leaves empty.
        viewModel(CheckoutViewModel::class.java) { checkout.checkoutViewModel() }
        viewModel(PassengerDetailsViewModel::class.java) { checkout.passengerDetailsViewModel() }
        bind(de.braberio.checkout.ui.passenger.input.PassengerActivity::class.java) { activity -> checkout.inject(activity) }
        bind(app.adapters.PassengerFragment::class.java) { fragment -> checkout.inject(fragment) }
        // The gender seating pax selection sheet (debug settings): its first-commit injector (ComponentFactory 4) and view model (ServiceFactory3 case 19).
        bind(ui.passengerselection.PassengerSelectionDialog::class.java) { dialog -> app.wiring.ComponentFactory(component, 4).create(dialog).injectMembers(dialog) }
        viewModel(ui.passengerselection.PassengerSelectionViewModel::class.java) { ui.passengerselection.PassengerSelectionViewModel(app.passenger.PriceState(checkout.priceFormatter), passenger.ContextHolder(application), kotlinx.coroutines.Dispatchers.IO) }
        // The shell: the deep link screen (its first-commit injector sets nothing) and its view model.
        bind(de.braberio.deeplink.ui.RedirectActivity::class.java) { activity -> shell.inject(activity) }
        viewModel(app.deeplink.DeepLinkViewModel::class.java) { shell.deepLinkViewModel() }
        // The debug settings screen: its first-commit injector (FragmentInjector 0), which no map of the component names.
        bind(debugsettings.DebugSettingsFragment::class.java) { fragment -> app.wiring.FragmentInjector(component, 0).injectMembers(fragment) }
        // The legal notice page: its first-commit injector (MultiRoleHolder 24, CompositeFactory case 10), which no map of the component names.
        bind(app.lannerio.LegalNoticeFragment::class.java) { fragment -> app.services.MultiRoleHolder(24, component, null).injectMembers(fragment) }
        // Screens and view models of the payment methods.
        bind(payment.pix.PixPaymentFragment::class.java) { fragment -> payments.inject(fragment) }
        viewModel(payment.pix.PixPaymentViewModel::class.java) { payments.pixPaymentViewModel() }
        viewModel(app.adyen.CreditCardViewModel::class.java) { payments.creditCardViewModel() }
        viewModel(app.payment.swish.SwishPaymentViewModel::class.java) { payments.swishPaymentViewModel() }
        bind(app.payment.adyen2.WebComponentPaymentFragment::class.java) { fragment -> payments.inject(fragment) }
        viewModel(app.payment.adyen2.AdyenPaymentViewModel::class.java) { payments.adyenPaymentViewModel() }
        viewModel(CardInputViewModel::class.java) { payments.reservationViewModel() }
        viewModel(app.payment7.AdyenCreditCardViewModel::class.java) { payments.adyenCreditCardViewModel() }
        viewModel(payment7.FreePaymentViewModel::class.java) { payments.freePaymentViewModel() }
        viewModel(app.orderflow.ConfirmationViewModel::class.java) { payments.confirmationViewModel() }
        viewModel(adyen.AdyenIdealViewModel::class.java) { payments.adyenIdealViewModel() }
        viewModel(app.payment.adyen.PaymentViewModel::class.java) { payments.onlineBankingPlViewModel() }
        viewModel(app.zenlerio.ZenleRioInputViewModel::class.java) { app.zenlerio.ZenleRioInputViewModel(analytics) }
        viewModel(app.adyen.zenlerio.ZenleRioPayViewModel::class.java) { payments.zenleRioPayViewModel() }
        viewModel(app.paypal.checkout.PayPalViewModel2::class.java) { payments.payPalViewModel() }
        viewModel(ticketdetails.TicketViewModel::class.java) { ticketDetails.ticketViewModel() }
        viewModel(app.station2.StationLocationViewModel::class.java) { ticketDetails.stationLocationViewModel() }
        viewModel(app.managebooking.SeatMapViewModel::class.java) { ticketDetails.seatMapViewModel() }
        viewModel(app.mytickets.find.FindTicketViewModel::class.java) { findTicket.findTicketViewModel() }
        // The real-time trip screen (RtiActivity's map).
        viewModel(app.realtime.trip.RealtimeTripViewModel::class.java) { rti.realtimeTripViewModel() }
        // Its timetable (TripTimetableFragment), opened from the trip card.
        viewModel(app.di9.LoadingViewModel::class.java) { rti.loadingViewModel() }
        // The seat reservation trips list, opened from the checkout's seat card.
        viewModel(app.trip3.SeatReservationViewModel::class.java) { seatReservation.seatReservationViewModel() }
        // The luggage editor, opened from the checkout's luggage row.
        viewModel(app.luggage.EditLuggageViewModel::class.java) { luggage.editLuggageViewModel() }
        // The seat map of a trip leg (SeatReservationActivity) and its deck tabs (VehicleFragment).
        viewModel(seatreservation2.SeatReservationViewModel2::class.java) { seatReservation.seatMapViewModel() }
        viewModel(seatreservation2.SeatReservationViewModel::class.java) { seatReservation.vehicleDeckViewModel() }
        // The PayU card and Satispay screens, whose first-commit injectors (FlexboxHelper 11, y_2) set nothing.
        bind(de.braberio.payments.ui.payu.PayUCreditCardActivity::class.java) { activity ->
            activity.androidInjector = dispatcher
            activity.viewModelFactory = viewModelFactory
            activity.navigator = app.payment.adyen.PaymentNavigator(activity)
            activity.isDebugBuild = BuildConfigCleaner(buildConfig)
        }
        viewModel(app.payment.payu.PayUCreditCardViewModel::class.java) { payments.payUCreditCardViewModel() }
        bind(app.payment.payu.PayUCreditCardPayReservationFragment::class.java) { fragment -> payments.inject(fragment) }
        bind(app.payment.payu.PayUPaymentWebViewFragment::class.java) { fragment -> payments.inject(fragment) }
        viewModel(app.payment.satispay.SatispayPayViewModel::class.java) { payments.satispayPayViewModel() }
        viewModel(app.googlepay2.GooglePayPaymentViewModel::class.java) { payments.googlePayPaymentViewModel() }
        bind(app.payment.satispay.SatispayPayFragment::class.java) { fragment -> payments.inject(fragment) }
        bind(de.braberio.payments.ui.satispay.SatispayActivity::class.java) { activity ->
            activity.androidInjector = dispatcher
            activity.viewModelFactory = viewModelFactory
            activity.navigator = app.payments.satispay.SatispayActivityHolder(activity)
            activity.isDebugBuild = BuildConfigCleaner(buildConfig)
            activity.getAdyenRedirectUrl = ApplicationIdHolder(BuildConfigResetter(buildConfig))
        }
        // The station search (its first-commit injector, y_2, sets nothing): the screen's navigator, and its fragment's.
        bind(de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity::class.java) { activity ->
            activity.androidInjector = dispatcher
            activity.viewModelFactory = viewModelFactory
            activity.navigator = app.stations.StationActivityHolder(activity)
        }
        bind(app.stations.AutoCompleteStationFragment::class.java) { fragment ->
            fragment.androidInjector = dispatcher
            fragment.viewModelFactory = viewModelFactory
            fragment.navigator = app.stations.StationActivityHolder(fragment.requireActivity() as de.braberio.connections.ui.autocomplete.station.AutoCompleteStationActivity)
            fragment.analytics = analytics
        }
        bind(de.braberio.checkout.ui.payment.InvoiceActivity::class.java) { activity -> checkout.inject(activity) }
        bind(app.checkout2.InvoiceFragment::class.java) { fragment -> checkout.inject(fragment) }
        viewModel(app.checkout3.InvoiceViewModel::class.java) { checkout.invoiceViewModel() }
        viewModel(app.stations.StationSearchViewModel::class.java) { app.stations.StationSearchViewModel(search.stationSearchRepository, kotlinx.coroutines.Dispatchers.Main) }

    }

    fun <T : ViewModel> viewModel(type: Class<T>, create: () -> T) {
        viewModelCreators[type] = Provider { create() }
    }

    fun <T : Any> bind(type: Class<T>, injector: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        bindings[type] = { instance -> injector(instance as T) }
    }

    private fun bindingFor(type: Class<*>): ((Any) -> Unit)? {
        var current: Class<*>? = type
        while (current != null) {
            bindings[current]?.let { return it }
            current = current.superclass
        }
        return bindings.entries.firstOrNull { it.key.isAssignableFrom(type) }?.value
    }

    /**
     * The string-keyed factories that DispatchingAndroidInjector looks an instance's class name up
     * in. A name resolves when its class has a bound supertype; iteration lists the bound types.
     */
    private inner class FactoriesByName : AbstractMap<String, Provider<AndroidInjector.Factory<*>>>() {

        override val entries: Set<Map.Entry<String, Provider<AndroidInjector.Factory<*>>>>
            get() = bindings.keys.mapNotNull { type -> get(type.name)?.let { type.name to it } }
                .toMap().entries

        override fun containsKey(key: String): Boolean = get(key) != null

        override fun get(key: String): Provider<AndroidInjector.Factory<*>>? {
            val type = try {
                Class.forName(key, false, AppInjector::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                return null
            }
            // A type bound here by its own class keeps that binding; else the component's injector of it.
            if (type !in bindings) componentFactories[type]?.let { return it }
            val inject = bindingFor(type) ?: return null
            val factory = AndroidInjector.Factory<Any> { AndroidInjector<Any> { instance -> inject(instance) } }
            return Provider { factory }
        }
    }
}
