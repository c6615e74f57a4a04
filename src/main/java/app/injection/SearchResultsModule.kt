package app.injection

import android.app.Application
import androidx.preference.PreferenceManager
import app.booking.ExternalBookingNavigator
import app.cart.CartEventTracker
import app.cart.CartTrackerFactory
import app.cart.session.SelectedFilterHolderStub
import app.cart2.CartResultMapper
import app.cart4.CartItemHolder
import app.cart4.CartSummaryViewModel
import app.cart4.DonationUiModel
import app.cart4.FormattedPriceUiModel
import app.cart4.HtmlPriceUiModel
import app.cart4.ParcelMeasure
import app.cart4.VoucherUiModel
import app.checkout4.CurrencyMapper
import app.checkout5.CheckoutMapper
import app.config4.AppFlavorResolver
import app.config4.CountryNameProvider
import app.connection.ConnectionDetailsHolder
import app.connection2.ConnectionDetailsRepository
import app.consent.ConsentDependencies
import app.consent.ConsentHolder
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.core.WelvoLiaAlarmScheduler
import app.core.WelvoLiaSyncListener
import app.coroutine.state.TripCartSync
import app.deeplink.BookingTabRedirector
import app.deeplink.ExternalNavigator
import app.di.BookingConfig
import app.di.BookingNavigator
import app.di.CurrencyRegionResolver
import app.di.SearchResultsNavigator as WebSearchResultsNavigator
import app.di.WebBookingConfig
import app.di.WebBookingHostHolder
import app.di.WebBookingNavigatorHolder
import app.di7.CurrencyStoreHolder
import app.distance.DistanceFormatter
import app.distance.DistanceUnitProvider
import app.flavor2.AppFlavorProvider
import app.injection4.AppFlavorHolder
import app.mapping.BraroBexConnections
import app.mapping.PaymentConfigAdapter
import app.mapping.PaymentModelAdapter
import app.payment3.ExpirationDateFormatter
import app.resource.ids.PluralStringFormatter
import app.search.banner.SearchBannerFactory
import app.search.data.SearchRepositoryStub
import app.search.data.TripRepositoryStub
import app.search.deeplink.DeeplinkTripStore
import app.search.filter.SearchFilterStub
import app.brarobex.BraroBexFragment
import app.brarobex.BraroBexViewModel
import app.checkout.adapters.CheckoutAdapter
import app.search.results.ResultsViewModel
import app.search3.SortByLabelBuilder
import tripscount.TripsCountTextProvider
import app.search.results.SearchResultsViewModel
import app.search.results.empty.NearbyConnectionFactory
import app.search2.SearchRepository
import app.searchcart.SearchResultsCartViewModel
import app.text.DurationFormatter
import app.text.LocaleProvider2
import app.time.Clock2
import app.tracking.TrackingHelper
import app.ui.DecimalFormatter
import app.ui.state.Registry
import app.util3.EventMapper
import app.welvolia.CloseFlowAction
import app.welvolia.WelvoLiaLifecycleCallbacks
import browser.TwaProviderHolder
import brands.Seeder
import brands.Stamper
import cart.CartProvider
import cart.CartRegistry
import cart.SearchCache
import checkout.analytics.AnalyticsDependencies
import kotlinx.coroutines.Dispatchers
import price.PriceFormatter
import price.HtmlPriceFormatter
import price.SmallCentsPriceFormatter
import search.prefs.LongNameLookup
import search.prefs.ShortNameLookup
import search.results.DepartureDateFormatter
import search.ui.BrandVisibility
import search.ui.SearchRemoteConfigFlags
import search.ui.SearchResultsViewDependencies
import dalvora.StringPreference as DistancePreference
import styles.OperatorStyleProvider
import theme.StringResolver
import ticket.display.FlavorConfig
import tracking.CartTrackingDependencies
import tracking.CountryTrackingDependencies
import tracking.ScreenTrackingDependencies
import javax.inject.Provider
import java.text.NumberFormat
import java.util.Locale
import di.provider.Provider2
import search.ui.PriceFormatter as ResultPriceFormatter

/**
 * The trip search's results part of the object graph: the booking navigator that the search mask's
 * search button opens the results with, the results screen's navigator parts and deep-link trip,
 * the search cart that the results add trips to, and the results' view models
 * ([ResultsViewModel], [SearchResultsViewModel], [SearchResultsCartViewModel]).
 */
class SearchResultsModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    private val flavorResolver: AppFlavorResolver get() = AppFlavorResolver(injector.buildConfig)

    private val stringResolver: StringResolver get() = StringResolver(application)

    private val userCurrency: CurrencyStoreHolder get() = injector.main.userCurrency

    /** The search mask's last criteria, which the results' tracking reads its cities from. */
    private val searchPreferences get() = injector.search.searchPreferences

    /** Formats amounts as currency in the device's locale (as the first-commit factory's case 13 builds it). */
    private fun decimalFormatter(): DecimalFormatter =
        DecimalFormatter().apply { numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault()) }

    /** Formats prices in the user's currency. */
    val priceFormatter: HtmlPriceFormatter by lazy {
        HtmlPriceFormatter(decimalFormatter(), CurrencyMapper(injector.configuration.currencies))
    }

    /** The trip a deep link asked the results to open; one for the results screen and its list. */
    val deeplinkTripStore: DeeplinkTripStore by lazy { DeeplinkTripStore() }

    /** The region of the search (from its cities, else the user's currency). */
    val regionResolver: CurrencyRegionResolver by lazy { CurrencyRegionResolver(userCurrency, searchPreferences) }

    /** Opens the search results for the search mask's criteria, natively or in the web booking. */
    val bookingNavigator: BookingNavigator by lazy {
        val external: ExternalBookingNavigator = injector.home.externalBookingNavigator
        BookingNavigator(
            BookingConfig(
                flavorResolver,
                regionResolver,
                TwaProviderHolder(injector.home.trustedWebActivityResolver),
                injector.remoteConfig,
            ),
            WebSearchResultsNavigator(external),
            WebBookingConfig(injector.main.webBookingUrlBuilder),
            WebBookingNavigatorHolder(external),
            injector.analytics,
            regionResolver,
        )
    }

    /** Where the results screen leads out to: the main screen on a tab. */
    val externalNavigator: ExternalNavigator by lazy {
        BookingTabRedirector(
            WebBookingHostHolder(injector.main.webBookingUrlBuilder.getWebBookingHost),
            searchPreferences,
            bookingNavigator,
        )
    }

    // The search cart: the trips that the results add, and the reservation they are booked in.

    /** The listeners told of each change of the cart. */
    val cartRegistry: CartRegistry by lazy { CartRegistry() }

    /** The current cart, in the reservation of the finished payment's store. */
    val cartHolder: ConsentHolder by lazy { ConsentHolder(cartRegistry, injector.webOrder.reservationStore.dualStore) }

    val cityNames: LongNameLookup get() = LongNameLookup(searchPreferences)

    /**
     * Keeps the screen in front (registered with the application), so an expired cart shows the
     * expired-cart screen over it at once, or on the next resumed screen.
     */
    val welvoLiaLifecycleCallbacks: WelvoLiaLifecycleCallbacks by lazy {
        WelvoLiaLifecycleCallbacks(injector.orders.notificationHelper, ExpirationDateFormatter(11), injector.webOrder.reservationStore, injector.analytics)
            .also { application.registerActivityLifecycleCallbacks(it) }
    }

    /** Ends the booking flow: the reservation's expiry alarm, its notification and the cart. */
    val closeFlow: CloseFlowAction by lazy {
        val reservationStore = injector.webOrder.reservationStore
        CloseFlowAction(
            reservationStore,
            WelvoLiaAlarmScheduler(application, injector.network.serializer, cityNames, Clock2()),
            welvoLiaLifecycleCallbacks,
            cartHolder,
        )
    }

    /**
     * Sets the reservation's expiry alarm on each change of the cart (its time to live), and clears
     * the reservation once the cart is empty; it registers itself with [cartRegistry].
     */
    val welvoLiaSyncListener: WelvoLiaSyncListener by lazy {
        WelvoLiaSyncListener(
            WelvoLiaAlarmScheduler(application, injector.network.serializer, cityNames, Clock2()),
            injector.tabs.reservationCleanup,
            cartRegistry,
        )
    }

    private val cartResultMapper: CartResultMapper get() = CartResultMapper(injector.network.errorStringProvider)

    /** The cart's requests on the backend: add and remove trips, read the reservation. */
    val searchCache: SearchCache by lazy {
        val network = injector.network
        SearchCache(
            ConsentDependencies(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                userCurrency, cartResultMapper,
            ),
            cartHolder,
            injector.webOrder.reservationStore.dualStore,
            closeFlow,
        ).also { welvoLiaSyncListener }
    }

    /**
     * The cart's analytics events (a trip put into the cart or taken out, seats, luggage), built by
     * the first-commit factory app.cart.CartTrackerFactory (its id 0).
     */
    fun cartEventTracker(): CartEventTracker = CartTrackerFactory(
        provider { injector.analytics },
        provider { userCurrency },
        provider { cityNames },
        provider { injector.consent.garsatiaTracker },
        provider { injector.network.serializer },
    ).get() as CartEventTracker

    private fun provider(make: () -> Any?): Provider2 = object : Provider2 {
        override fun get(): Any? = make()
    }

    /** Puts a search result's trip into the cart and takes it out again. */
    val tripCartSync: TripCartSync by lazy {
        val network = injector.network
        TripCartSync(
            SearchRepository(
                network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
                cartEventTracker(),
                cartHolder,
                userCurrency,
                cartResultMapper,
            ),
            cartHolder,
            closeFlow,
        ).also { welvoLiaSyncListener }
    }

    private val connectionDetails: ConnectionDetailsRepository by lazy {
        val network = injector.network
        ConnectionDetailsRepository(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)
    }

    private val countryNames: CountryNameProvider get() = CountryNameProvider(LocaleProvider2(stringResolver))

    private val distanceFormatter: DistanceFormatter by lazy {
        DistanceFormatter(
            application,
            DistanceUnitProvider(DistancePreference(preferences, "selected_distance_unit"), CountryCodeResolver(ContextHolder(application))),
        )
    }

    /** The filter screen of the results: its stations, sort and transfer choice, and the trips they leave. */
    fun braroBexViewModel(): BraroBexViewModel = BraroBexViewModel(
        SortByLabelBuilder(application),
        CheckoutAdapter(2),
        TripsCountTextProvider(application),
        injector.analytics,
        stringResolver,
        injector.network.serializer,
    )

    /** The filter screen's fragment: its injector and view model factory, the plural texts and analytics. */
    fun inject(fragment: BraroBexFragment) {
        fragment.androidInjector = injector.dispatcher
        fragment.viewModelFactory = injector.viewModelFactory
        fragment.getPluralFromResId = PluralStringFormatter(application)
        fragment.analytics = injector.analytics
    }

    /** The stations of the searched cities, from which the results' filter starts. */
    fun resultsViewModel(): ResultsViewModel =
        ResultsViewModel(travel.JourneyConnections(ConnectionDetailsHolder(connectionDetails)), Dispatchers.IO)

    /** The cart at the bottom of the results. */
    fun searchResultsCartViewModel(): SearchResultsCartViewModel {
        val formatter = priceFormatter
        return SearchResultsCartViewModel(
            cartRegistry,
            cartHolder,
            formatter,
            searchCache,
            tripCartSync,
            stringResolver,
            injector.remoteConfig,
            CartSummaryViewModel(
                cartHolder,
                CartItemHolder(formatter, Registry(9, 0), ParcelMeasure(ParcelMeasure.Component(app.telneno.DependencyProvider(object : Provider2 { override fun get(): Any? = application }, 9))), stringResolver),
                DonationUiModel(formatter, stringResolver),
                HtmlPriceUiModel(formatter),
                VoucherUiModel(formatter),
                FormattedPriceUiModel(PriceFormatter(decimalFormatter(), CurrencyMapper(injector.configuration.currencies))),
            ),
            Dispatchers.Main,
        )
    }

    /** One day's results of the search. */
    fun searchResultsViewModel(): SearchResultsViewModel {
        val analytics = injector.analytics
        val remoteConfig = injector.remoteConfig
        val garsatia = injector.consent.garsatiaTracker
        val adjustKeys = injector.webOrder.adjustEventKeyProvider
        val strings = stringResolver
        val currencies = CurrencyMapper(injector.configuration.currencies)
        return SearchResultsViewModel(
            SearchRepositoryStub(searchCache),
            TripRepositoryStub(injector.search.tripDetailsRepository, Dispatchers.IO),
            SearchResultsViewDependencies(
                strings,
                PluralStringFormatter(application),
                EventMapper(21),
                TrackingHelper(21),
                PaymentModelAdapter(21),
                PaymentConfigAdapter(21),
                ResultPriceFormatter(application, priceFormatter, SmallCentsPriceFormatter(decimalFormatter(), currencies), DurationFormatter(application)),
                Seeder(OperatorStyleProvider()),
                Stamper(remoteConfig, BrandVisibility(remoteConfig, flavorResolver)),
                analytics,
                SearchRemoteConfigFlags(remoteConfig),
                FlavorConfig(remoteConfig, flavorResolver),
            ),
            SearchFilterStub(),
            tripCartSync,
            injector.search.tripDetailsRepository,
            cartRegistry,
            cartHolder,
            SelectedFilterHolderStub(),
            analytics,
            AnalyticsDependencies(userCurrency, cityNames, ShortNameLookup(searchPreferences), searchPreferences, analytics, adjustKeys, countryNames),
            CartTrackingDependencies(analytics, garsatia, userCurrency, CheckoutMapper(8)),
            ScreenTrackingDependencies(
                analytics, CartProvider(cartHolder), garsatia, cityNames, ShortNameLookup(searchPreferences), countryNames,
                userCurrency, searchPreferences, adjustKeys, CheckoutMapper(8),
            ),
            CountryTrackingDependencies(analytics, ShortNameLookup(searchPreferences), countryNames, userCurrency, adjustKeys),
            searchCache,
            BraroBexConnections(21),
            deeplinkTripStore,
            strings,
            DepartureDateFormatter(application),
            AppFlavorHolder(flavorResolver),
            remoteConfig,
            AppFlavorProvider(flavorResolver),
            injector.network.serializer,
            ConnectionDetailsHolder(connectionDetails),
            EventMapper(21),
            connectionDetails,
            NearbyConnectionFactory(
                NearbyConnectionFactory.Providers(
                    Provider { PluralStringFormatter(application) },
                    Provider { stringResolver },
                    Provider { distanceFormatter },
                ),
            ),
            SearchBannerFactory(
                SearchBannerFactory.Providers(
                    Provider { stringResolver },
                    Provider { remoteConfig },
                    Provider { analytics },
                    Provider { priceFormatter },
                ),
            ),
            Dispatchers.IO,
            Dispatchers.Main,
        )
    }
}
