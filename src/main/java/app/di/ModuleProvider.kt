/*
 * Builds one of many app objects on demand: a constructor stores an integer id and six providers,
 * and each get() call switches on that id, pulls its inputs from the providers, casts them to the
 * types the chosen case expects and constructs the result. Ids 0 to 16 each have their own case,
 * and any other id, including the 17 set by one constructor, goes to the final branch. Nothing is
 * cached here, so every get() builds a new object. The file-wide suppression lets the code reach
 * library members marked internal, such as the OkHttp builder's cache and writeTimeout properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.app.Application
import android.content.Context
import app.tripdetails.TextUrlExtractorHolder as BookingRepository
import app.tripdetails.TripDetailsViewModel as BookingViewModel
import app.buildconfig.BuildConfigStore
import app.search.results.IndexedCallback
import app.search.StationSuggestionsHolder as CatalogRepository
import inject.DependencyProvider as CommonSwitchingProvider
import inject.DependencyProvider as ConfigSwitchingProvider
import app.datadog2.DatadogConfigProvider
import app.datadog2.DatadogConsentPreferenceHolder as ConsentTracker
import payment3.AdyenCreditCardPaymentDataHolder as ContentRepository
import payment3.PaymentMethodsRepository as ContentSource
import retrofit2.Converter
import kotlinx.coroutines.CoroutineDispatcher as AppDispatchers
import kotlinx.coroutines.CoroutineScope as AppScope
import inject.DependencyProvider as CurrencySwitchingProvider
import app.di7.CurrencyStoreHolder as GetUserCurrency
import de.braberio.payments.data.serializer.ActionComponentDataJsonAdapter
import de.braberio.payments.data.serializer.AdyenActionJsonAdapter
import de.braberio.payments.data.serializer.AdyenPaymentMethodDetailsJsonAdapter
import de.braberio.serializer.BigDecimalJsonAdapter
import de.braberio.serializer.LocalDateJsonAdapter
import de.braberio.serializer.NullErrorMessageToEmptyStringAdapter
import de.braberio.serializer.PercentDoubleJsonAdapter
import de.braberio.serializer.PercentFloatJsonAdapter
import de.braberio.serializer.ZonedDateTimeJsonAdapter
import app.permissions.LocationPermissionUiModelFactory as DeliveryConfig
import app.locale.ApiHostResolver as ApiHostProvider
import app.userlocation.UserApproximateLocation as ExtrasRepository
import di.provider.Factory as DependencyFactory
import di.provider.ValueProvider
import app.config4.AppFlavorResolver as FlavorProvider
import app.prefs.StationHandoutSurveyFlags as GeneralSettings
import app.booking2.PassengerSuggestionMapper as GiftCardMapper
import app.booking2.FeatureFlags as GiftCardRepository
import app.booking2.PassengerSyncUseCase as GiftCardRepositoryImpl
import handlers.IndexedHandler
import okhttp3.OkHttpClient.Builder as ClientBuilder
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import okhttp3.Cache as ResponseCache
import okhttp3.internal.checkDuration
import inject.DependencyProvider
import interceptor.TraceInjection
import interceptor.TracingRequestInterceptor
import com.squareup.moshi.JsonAdapter.Factory as JsonAdapterFactory
import com.squareup.moshi.Moshi as JsonParser
import com.squareup.moshi.StandardJsonAdapters as StandardAdapters
import app.stationui.FindStationUiModelFactory as LayoutConfig
import app.stationui.NearbyStationUiModelFactory as LayoutMapper
import inject.DependencyProvider as ListingSwitchingProvider
import listutil.ListUtil
import result.NetworkDependencies as LoginRepository
import app.adyen.InstallmentDependencies as LoyaltyMapper
import app.adyen.CreditCardViewModel as LoyaltyViewModel
import O6.CoreConfiguration
import O6.h_2 as MonitoringConfiguration
import monitoringsetup.ConfigurationProvider
import mivotec.DatadogInitializer as MonitoringInitializer
import app.di4.HeaderInterceptor as AppHeadersInterceptor
import app.di4.Marker as ConnectionChecker
import app.di4.Listener as ErrorStringProvider
import app.di4.RemoteApi as NetworkService
import inject.DependencyProvider as NetworkSwitchingProvider
import network.OkHttpConfiguration
import theme.StringResolver as ErrorObserver
import app.consent.ConsentDependencies as OffersRepositoryImpl
import com.squareup.moshi.Moshi.Builder as ParserBuilder
import payment5.PaymentPoller as PassengerFormViewModel
import app.payment.poll.PollOrderRepository as PassengerRepository
import app.booking.store.PassengerTripWriter as PaymentConfig
import app.booking.store.ReservationCleaner as PaymentInteractor
import app.booking.store.ReservationSavedPaymentHolder as PaymentOptions
import app.booking.store.PassengerLocalStoreHolder as PaymentSettings
import app.payment.PaymentSignatureRepository as PreferencesRepository
import app.cart2.CartResultMapper as PriceMapper
import payment5.PaymentHandler as ProfileEditViewModel
import app.payment.satispay.SatispayPaymentState as ProfileViewModel
import O6.Site
import browser.BrowserTrackingDependencies as ReportManager
import browser.PackageVersionReader as ReportStore
import inject.DependencyProvider as RepositorySwitchingProvider
import app.payment2.PaymentCallbacks as ResourceProvider
import app.eligibility.UkTravelConsentHolder as RewardsMapper
import app.eligibility.ChildrenConsentHolder as RewardsRepository
import qk.a_2 as RateSampler
import cart.CartProvider
import app.ui.model.CapacityStateHolder
import search.ui.SearchRemoteConfigFlags
import search.ui.SearchResultDependencies
import theme.StringResolver
import app.brand.details.SearchViewModel
import app.stations.detail.NearbyStationsViewModel as SelectionViewModel
import serialization.Serializer
import app.tracking2.TrackingInfoProvider as SessionManager
import inject.DependencyProvider as SettingsSwitchingProvider
import inject.DependencyProvider as StringSettingProvider
import tracing.TracingHeaderType as TraceHeaderType
import interceptor.TracingNetworkInterceptor
import app.consent.flow2.ConsentRunner as EventTracker
import app.payment3.ExpirationDateFormatter as IndexedAction
import app.payment3.PaymentErrorReporter as UseCaseFactory
import app.links.ShortLinkResolver as IndexedFunction
import app.booking.UpcomingTripHolder as Validator
import app.applicationid.ApplicationIdHolder as VoucherMapper
import app.payment.model.PaymentDependencies as VoucherRepositoryImpl
import app.cart4.CartItemHolder as WalletConfig
import app.cart4.VoucherUiModel as WalletFormatter
import app.cart4.HtmlPriceUiModel as WalletMapper
import app.cart4.DonationUiModel as WalletRepository
import app.cart4.FormattedPriceUiModel as WalletTracker
import app.cart4.CartSummaryViewModel as WalletViewModel
import inject.DependencyProvider as BindingSwitchingProvider
import app.tripdetails2.TripLegChecker as WorkflowHandler
import inject.DependencyProvider as WorkflowHandlerProvider
import java.util.concurrent.TimeUnit
import app.consent.ConsentHolder
import app.di.BookingConfig as BookingUrlConfig
import app.di.SearchResultsNavigator as RedirectConfig
import app.di.WebBookingNavigatorHolder as NavigationConfig
import app.di.CurrencyRegionResolver as FeatureConfig
import app.di.BookingNavigator as WebBookingDependencies
import app.payment.encryption.CreditCardEncryptorHolder as ZoneRepository

/**
 * Builds the dependency selected by [id] from up to six other providers.
 */
class ModuleProvider : DependencyFactory<Any> {
    /**
     * Chooses the branch in get(): 0 to 16 each build a specific object, and every other value,
     * including 17 and negative numbers, builds the fallback. It never changes after construction,
     * so one instance always produces the same kind of object.
     */
    val id: Int
    val secondProvider: DependencyProvider
    val thirdProvider: DependencyProvider
    /**
     * What each slot must supply depends on id. The first slot, for example, must yield an event
     * tracker for ids 0 and 1, a Context for 2 and 15, a nullable cache for 3, a NetworkService
     * for 4, 6 and 10, a JSON adapter factory for 7 and the dispatcher for the fallback. A
     * provider wired into a slot has to match what the case it feeds casts it to.
     */
    val firstProvider: DependencyProvider
    val fourthProvider: DependencyProvider
    val fifthProvider: DependencyProvider
    val sixthProvider: DependencyProvider

    /**
     * Takes the six providers in slot order and then the id. The other constructors take them in
     * different orders and with different declared types, so a call site must pass arguments in
     * the order of the overload it actually resolves to.
     */
    constructor(
        firstProvider: DependencyProvider,
        secondProvider: DependencyProvider,
        thirdProvider: DependencyProvider,
        fourthProvider: DependencyProvider,
        fifthProvider: DependencyProvider,
        sixthProvider: DependencyProvider,
        id: Int,
    ) {
        this.id = id
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }

    /**
     * Each provider value is cast to the type the chosen case needs. A wrong type fails here with
     * a ClassCastException, at get() time rather than at construction. Providers are queried in
     * the order written in each branch, which is not always first to sixth, so any objects they
     * create on demand are created in that order.
     */
    override fun get(): Any {
        return when (id) {
            0 -> {
                // The constructor below receives its arguments in slot order 2, 3, 4, 5, 1, 6. The
                // event tracker from the first slot is read after the other four and goes fifth to
                // the constructor.
                val bookingUrlConfig = secondProvider.get() as BookingUrlConfig
                val redirectConfig = thirdProvider.get() as RedirectConfig
                val webBookingConfig = fourthProvider.get() as WebBookingConfig
                val navigationConfig = fifthProvider.get() as NavigationConfig
                val eventTracker = firstProvider.get() as EventTracker
                val featureConfig = sixthProvider.get() as FeatureConfig
                WebBookingDependencies(
                    bookingUrlConfig,
                    redirectConfig,
                    webBookingConfig,
                    navigationConfig,
                    eventTracker,
                    featureConfig,
                )
            }
            1 -> {
                // A new instance with the literal argument 9 is built on every call rather than
                // taken from a provider, so no two view models built here share it.
                val indexedFunction = IndexedFunction(9)
                val bookingRepository = secondProvider.get() as BookingRepository
                val validator = thirdProvider.get() as Validator
                val eventTracker = firstProvider.get() as EventTracker
                val workflowHandler = fourthProvider.get() as WorkflowHandler
                val generalSettings = fifthProvider.get() as GeneralSettings
                val dispatchers = sixthProvider.get() as AppDispatchers
                // Arguments go in the order: the local instance, then slots 2, 3, 1, 4, 5 and 6.
                // The first slot's event tracker is fourth.
                BookingViewModel(
                    indexedFunction,
                    bookingRepository,
                    validator,
                    eventTracker,
                    workflowHandler,
                    generalSettings,
                    dispatchers,
                )
            }
            2 -> {
                // All six slots are read in order and passed straight through to the constructor
                // in that same order.
                val context = firstProvider.get() as Context
                val reportStore = secondProvider.get() as ReportStore
                val jsonSerializer = thirdProvider.get() as Serializer
                val eventTracker = fourthProvider.get() as EventTracker
                val appScope = fifthProvider.get() as AppScope
                val dispatchers = sixthProvider.get() as AppDispatchers
                ReportManager(context, reportStore, jsonSerializer, eventTracker, appScope, dispatchers)
            }
            3 -> {
                // The cast is nullable, so a provider that yields null does not fail here. The
                // builder is then left without a response cache.
                val cache = firstProvider.get() as ResponseCache?
                val appHeadersInterceptor = secondProvider.get() as AppHeadersInterceptor
                val chuckerInterceptor = thirdProvider.get() as Interceptor
                val okHttpConfiguration = fourthProvider.get() as OkHttpConfiguration
                val apiHostProvider = fifthProvider.get() as ApiHostProvider
                val context = sixthProvider.get() as Application
                // Connect timeout is 45000 ms (45 s) and read timeout is 60000 ms (60 s). Both are
                // given in milliseconds through the shared unit.
                val builder = ClientBuilder()
                val unit = TimeUnit.MILLISECONDS
                builder.connectTimeout(45000L, unit)
                builder.readTimeout(60000L, unit)
                // The write timeout is set through the property, so it goes through
                // checkDuration here, while connect and read use builder methods.
                builder.writeTimeout = checkDuration("timeout", 60000L, unit)
                // Only a non-null cache is assigned, so a null from the first slot keeps the
                // builder's default of no cache.
                if (cache != null) {
                    builder.cache = cache
                }
                // Maps the single API host to both trace header types. For a host
                // "api.example.org" the map is {api.example.org → {DATADOG, TRACECONTEXT}}. Hosts
                // not in the map have no entry.
                val tracedHosts = listOf(apiHostProvider.apiHost()).associateWith {
                    setOf(TraceHeaderType.DATADOG, TraceHeaderType.TRACECONTEXT)
                }
                // Registered as an application interceptor, which OkHttp runs once per call,
                // before redirects and retries, with the host map, the index-built helpers and
                // TraceInjection.All.
                val requestInterceptor = TracingRequestInterceptor(
                    tracedHosts,
                    IndexedCallback(11, null, null),
                    IndexedHandler(7),
                    RateSampler(20.0f),
                    TraceInjection.All,
                )
                // This is the builder's own mutable list, so adding to it changes the client built
                // at the end. It is reused later to add the headers interceptor after the tracing
                // one.
                val interceptors = builder.interceptors
                interceptors.add(requestInterceptor)
                // Same host-to-header-types mapping as above, rebuilt from a second apiHost() call
                // for the network interceptor.
                val networkTracedHosts = listOf(apiHostProvider.apiHost()).associateWith {
                    setOf(TraceHeaderType.DATADOG, TraceHeaderType.TRACECONTEXT)
                }
                // Registered as a network interceptor, which OkHttp runs for each request that
                // reaches the network, including redirects and retries. Unlike the application
                // interceptor above, it receives null in its third argument.
                val networkInterceptor = TracingNetworkInterceptor(
                    networkTracedHosts,
                    IndexedCallback(11, null, null),
                    null,
                    RateSampler(20.0f),
                    TraceInjection.All,
                )
                builder.networkInterceptors.add(networkInterceptor)
                okHttpConfiguration.configurator.configure()
                // Added after the tracing request interceptor. OkHttp runs application
                // interceptors in the order they were added, so tracing sees each request first
                // and the headers interceptor second. Swapping the two would let tracing see the
                // added headers.
                interceptors.add(appHeadersInterceptor)
                // Each get() for id 3 builds a separate OkHttpClient, and OkHttp gives every new
                // builder its own connection pool and dispatcher.
                builder.build()
            }
            4 -> {
                // Ids 4, 6 and 10 read the same four types from slots one to four: network
                // service, connection checker, converter factory and error strings. They differ
                // only in the last two slots, so the leading providers can be shared among these
                // cases.
                val networkService = firstProvider.get() as NetworkService
                val connectionChecker = secondProvider.get() as ConnectionChecker
                val converterFactory = thirdProvider.get() as Converter.Factory
                val errorStringProvider = fourthProvider.get() as ErrorStringProvider
                val getUserCurrency = fifthProvider.get() as GetUserCurrency
                val priceMapper = sixthProvider.get() as PriceMapper
                OffersRepositoryImpl(
                    networkService,
                    connectionChecker,
                    converterFactory,
                    errorStringProvider,
                    getUserCurrency,
                    priceMapper,
                )
            }
            5 -> {
                // As in id 11, the second slot is read before the first. The first slot's session
                // value goes second to the constructor.
                val passengerRepository = secondProvider.get() as PassengerRepository
                val sessionManager = firstProvider.get() as SessionManager
                val useCaseFactory = thirdProvider.get() as UseCaseFactory
                val resourceProvider = fourthProvider.get() as ResourceProvider
                val errorObserver = fifthProvider.get() as ErrorObserver
                val dispatchers = sixthProvider.get() as AppDispatchers
                PassengerFormViewModel(
                    passengerRepository,
                    sessionManager,
                    useCaseFactory,
                    resourceProvider,
                    errorObserver,
                    dispatchers,
                )
            }
            6 -> {
                val networkService = firstProvider.get() as NetworkService
                val connectionChecker = secondProvider.get() as ConnectionChecker
                val converterFactory = thirdProvider.get() as Converter.Factory
                val errorStringProvider = fourthProvider.get() as ErrorStringProvider
                val voucherMapper = fifthProvider.get() as VoucherMapper
                val getUserCurrency = sixthProvider.get() as GetUserCurrency
                VoucherRepositoryImpl(
                    networkService,
                    connectionChecker,
                    converterFactory,
                    errorStringProvider,
                    voucherMapper,
                    getUserCurrency,
                )
            }
            7 -> {
                val amenityAdapterFactory = firstProvider.get() as JsonAdapterFactory
                val configAdapterFactory = secondProvider.get() as JsonAdapterFactory
                val localPaymentTypeAdapter = thirdProvider.get() as JsonAdapterFactory
                // The set cast is unchecked, so a set holding anything other than factories does
                // not fail here. It fails only when such an element reaches builder.add in the
                // loop below.
                @Suppress("UNCHECKED_CAST")
                val postMessageAdapters = fourthProvider.get() as Set<JsonAdapterFactory>
                val displayAdapterFactory = fifthProvider.get() as JsonAdapterFactory
                val orderProductFactory = sixthProvider.get() as JsonAdapterFactory
                // Moshi asks factories in the order they were added and uses the first adapter
                // returned. So the standard factory added first takes precedence for the types it
                // handles, the fixed custom adapters come next, the five injected factories
                // follow, and the injected set is consulted last. Moshi still appends its built-in
                // factories after all of these.
                val builder = ParserBuilder()
                builder.add(StandardAdapters.FACTORY)
                builder.add(NullErrorMessageToEmptyStringAdapter())
                builder.add(BigDecimalJsonAdapter())
                builder.add(PercentFloatJsonAdapter())
                builder.add(PercentDoubleJsonAdapter())
                builder.add(LocalDateJsonAdapter())
                builder.add(ZonedDateTimeJsonAdapter())
                builder.add(AdyenActionJsonAdapter())
                builder.add(AdyenPaymentMethodDetailsJsonAdapter())
                builder.add(ActionComponentDataJsonAdapter())
                builder.add(amenityAdapterFactory)
                builder.add(configAdapterFactory)
                builder.add(localPaymentTypeAdapter)
                builder.add(displayAdapterFactory)
                builder.add(orderProductFactory)
                // Priority among these factories follows the set's iteration order, which depends
                // on the set implementation the fourth provider returns.
                for (adapterFactory in postMessageAdapters) {
                    builder.add(adapterFactory)
                }
                // A new parser is created on every get(). Moshi caches adapters per instance, so
                // separate parsers do not share that cache.
                builder.build()
            }
            8 -> {
                // All six slots are read in order and passed through unchanged.
                val offersRepository = firstProvider.get() as ConsentHolder
                val walletConfig = secondProvider.get() as WalletConfig
                val walletRepository = thirdProvider.get() as WalletRepository
                val walletMapper = fourthProvider.get() as WalletMapper
                val walletFormatter = fifthProvider.get() as WalletFormatter
                val walletTracker = sixthProvider.get() as WalletTracker
                WalletViewModel(
                    offersRepository,
                    walletConfig,
                    walletRepository,
                    walletMapper,
                    walletFormatter,
                    walletTracker,
                )
            }
            9 -> {
                // Only five slots are read. The sixth provider is never queried for id 9, so
                // nothing it would build is created here.
                val getCart = firstProvider.get() as CartProvider
                val mapSearchResultItemForAdapter = secondProvider.get() as SearchResultDependencies
                val tripRemainingCapacityUiModel = thirdProvider.get() as CapacityStateHolder
                val getStringFromResId = fourthProvider.get() as StringResolver
                val shouldShowSearchPricePerPassenger = fifthProvider.get() as SearchRemoteConfigFlags
                SearchViewModel(
                    getCart,
                    mapSearchResultItemForAdapter,
                    tripRemainingCapacityUiModel,
                    getStringFromResId,
                    shouldShowSearchPricePerPassenger,
                )
            }
            10 -> {
                // Same four leading slots as ids 4 and 6. The fifth slot yields a payment config
                // and the sixth a mapper, both passed last.
                val networkService = firstProvider.get() as NetworkService
                val connectionChecker = secondProvider.get() as ConnectionChecker
                val converterFactory = thirdProvider.get() as Converter.Factory
                val errorStringProvider = fourthProvider.get() as ErrorStringProvider
                val paymentConfig = fifthProvider.get() as PaymentConfig
                val giftCardMapper = sixthProvider.get() as GiftCardMapper
                GiftCardRepositoryImpl(
                    networkService,
                    connectionChecker,
                    converterFactory,
                    errorStringProvider,
                    paymentConfig,
                    giftCardMapper,
                )
            }
            11 -> {
                // The login value from the second slot is read first and passed first to the
                // constructor. The session value from the first slot comes second.
                val loginRepository = secondProvider.get() as LoginRepository
                val sessionManager = firstProvider.get() as SessionManager
                val useCaseFactory = thirdProvider.get() as UseCaseFactory
                val resourceProvider = fourthProvider.get() as ResourceProvider
                val errorObserver = fifthProvider.get() as ErrorObserver
                val dispatchers = sixthProvider.get() as AppDispatchers
                ProfileViewModel(
                    loginRepository,
                    sessionManager,
                    useCaseFactory,
                    resourceProvider,
                    errorObserver,
                    dispatchers,
                )
            }
            12 -> {
                // Unlike ids 5 and 11, all six slots are read in slot order. The preferences value
                // from the fourth slot is passed fourth.
                val sessionManager = firstProvider.get() as SessionManager
                val useCaseFactory = secondProvider.get() as UseCaseFactory
                val resourceProvider = thirdProvider.get() as ResourceProvider
                val preferencesRepository = fourthProvider.get() as PreferencesRepository
                val errorObserver = fifthProvider.get() as ErrorObserver
                val dispatchers = sixthProvider.get() as AppDispatchers
                ProfileEditViewModel(
                    sessionManager,
                    useCaseFactory,
                    resourceProvider,
                    preferencesRepository,
                    errorObserver,
                    dispatchers,
                )
            }
            13 -> {
                // The first slot's event tracker is read only after slots two to four and the
                // local instance. The fifth slot must yield a non-null String: a null fails the
                // cast with an exception.
                val zoneRepository = secondProvider.get() as ZoneRepository
                val contentRepository = thirdProvider.get() as ContentRepository
                // A new instance with the literal argument 25 is built on each call, not taken
                // from a provider.
                val indexedAction = IndexedAction(25)
                val loyaltyMapper = fourthProvider.get() as LoyaltyMapper
                val eventTracker = firstProvider.get() as EventTracker
                val setting = fifthProvider.get() as String
                val dispatchers = sixthProvider.get() as AppDispatchers
                LoyaltyViewModel(
                    zoneRepository,
                    contentRepository,
                    indexedAction,
                    loyaltyMapper,
                    eventTracker,
                    setting,
                    dispatchers,
                )
            }
            14 -> {
                // All six slots are read in order and handed to the initializer unchanged, so this
                // case only wires them together.
                val application = firstProvider.get() as Application
                val monitoringConfiguration = secondProvider.get() as MonitoringConfiguration
                val configurationProvider = thirdProvider.get() as ConfigurationProvider
                val consentManager = fourthProvider.get() as DatadogConfigProvider
                val flavorProvider = fifthProvider.get() as FlavorProvider
                val consentTracker = sixthProvider.get() as ConsentTracker
                MonitoringInitializer(
                    application,
                    monitoringConfiguration,
                    configurationProvider,
                    consentManager,
                    flavorProvider,
                    consentTracker,
                )
            }
            15 -> {
                // Builds a configuration value rather than a service. It reads context, flavor,
                // build-config and API-host providers, then layers site and traced hosts onto the
                // default core configuration.
                val context = firstProvider.get() as Context
                val configurationProvider = secondProvider.get() as ConfigurationProvider
                thirdProvider.get()
                val flavorProvider = fourthProvider.get() as FlavorProvider
                val buildConfigStore = fifthProvider.get() as BuildConfigStore
                val apiHostProvider = sixthProvider.get() as ApiHostProvider
                // Only the resolved flavor's name string is carried into the configuration, as its
                // variant.
                val variant = flavorProvider.resolveFlavor().name
                val defaultCore = MonitoringConfiguration.DEFAULT_CORE
                val site = Site.EU1
                // The first of two copy steps. This one places Site.EU1 on a copy of the default
                // core, and the next copies that result to add traced hosts, so the final core
                // keeps the EU1 site.
                val siteCore = CoreConfiguration.copy(defaultCore, null, null, null, site, 7934)
                // The API host list passes through ListUtil.combine with a label before mapping.
                // Each resulting host then maps to both trace header types, as for the HTTP client
                // of id 3.
                val hosts = ListUtil.combine("Network requests", listOf(apiHostProvider.apiHost()))
                val tracedHosts = hosts.associateWith {
                    setOf(TraceHeaderType.DATADOG, TraceHeaderType.TRACECONTEXT)
                }
                val tracedCore = CoreConfiguration.copy(siteCore, tracedHosts, null, null, null, 8187)
                // The environment argument is the literal "prod" for every flavor. Only the
                // variant string changes with the build flavor.
                MonitoringConfiguration(
                    tracedCore,
                    "YOUR_CLIENT_TOKEN",
                    "prod",
                    variant,
                    "YOUR_SERVICE_NAME",
                    true,
                    emptyMap(),
                )
            }
            16 -> {
                // All six slots are read in order and passed in the same order to the constructor.
                val giftCardRepository = firstProvider.get() as GiftCardRepository
                val contentSource = secondProvider.get() as ContentSource
                val paymentSettings = thirdProvider.get() as PaymentSettings
                val paymentOptions = fourthProvider.get() as PaymentOptions
                val rewardsRepository = fifthProvider.get() as RewardsRepository
                val rewardsMapper = sixthProvider.get() as RewardsMapper
                PaymentInteractor(
                    giftCardRepository,
                    contentSource,
                    paymentSettings,
                    paymentOptions,
                    rewardsRepository,
                    rewardsMapper,
                )
            }
            else -> {
                // Reached for id 17 and for any id not matched above. The first slot is read last
                // here and supplies the dispatcher, which also goes last to the constructor.
                val extrasRepository = secondProvider.get() as ExtrasRepository
                val catalogRepository = thirdProvider.get() as CatalogRepository
                val deliveryConfig = fourthProvider.get() as DeliveryConfig
                val layoutMapper = fifthProvider.get() as LayoutMapper
                val layoutConfig = sixthProvider.get() as LayoutConfig
                val dispatchers = firstProvider.get() as AppDispatchers
                SelectionViewModel(
                    extrasRepository,
                    catalogRepository,
                    deliveryConfig,
                    layoutMapper,
                    layoutConfig,
                    dispatchers,
                )
            }
        }
    }

    /**
     * Seven-argument overload that takes the second provider, typed as a DependencyFactory, before
     * the first. Either way, it is stored in the same DependencyProvider field.
     */
    constructor(
        secondProvider: DependencyFactory<*>,
        firstProvider: DependencyProvider,
        thirdProvider: NetworkSwitchingProvider,
        fourthProvider: DependencyProvider,
        fifthProvider: CommonSwitchingProvider,
        sixthProvider: DependencyProvider,
        id: Int,
    ) {
        this.id = id
        this.secondProvider = secondProvider
        this.firstProvider = firstProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }

    /**
     * Seven-argument overload with five factory-typed slots. Only the first provider is a plain
     * DependencyProvider, and it is passed fifth.
     */
    constructor(
        secondProvider: DependencyFactory<*>,
        thirdProvider: DependencyFactory<*>,
        fourthProvider: DependencyFactory<*>,
        fifthProvider: DependencyFactory<*>,
        firstProvider: DependencyProvider,
        sixthProvider: DependencyFactory<*>,
        id: Int,
    ) {
        this.id = id
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.firstProvider = firstProvider
        this.sixthProvider = sixthProvider
    }

    /**
     * Eight-argument overload. The six providers and the id follow the leading argument in slot
     * order and are stored as in the first constructor.
     */
    constructor(
        source: Any?,
        firstProvider: DependencyProvider,
        secondProvider: DependencyProvider,
        thirdProvider: DependencyProvider,
        fourthProvider: DependencyProvider,
        fifthProvider: DependencyProvider,
        sixthProvider: DependencyProvider,
        id: Int,
    ) {
        this.id = id
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }

    /**
     * Sets id to 17, which get() sends to the fallback branch. The first provider is taken last
     * here and must yield the dispatcher that branch reads from it.
     */
    constructor(
        secondProvider: CurrencySwitchingProvider,
        thirdProvider: ConfigSwitchingProvider,
        fourthProvider: ValueProvider,
        fifthProvider: ValueProvider,
        sixthProvider: ValueProvider,
        firstProvider: DependencyProvider,
    ) {
        this.id = 17
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.firstProvider = firstProvider
    }

    /**
     * Sets id to 13. The fifth slot must supply the String that branch casts, and the first
     * provider, passed fourth here, supplies its event tracker.
     */
    constructor(
        secondProvider: CurrencySwitchingProvider,
        thirdProvider: RepositorySwitchingProvider,
        fourthProvider: BindingSwitchingProvider,
        firstProvider: DependencyProvider,
        fifthProvider: StringSettingProvider,
        sixthProvider: DependencyProvider,
    ) {
        this.id = 13
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.firstProvider = firstProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }

    /**
     * Sets id to 1. The fourth slot feeds the workflow handler cast in that branch, and the first
     * provider, passed third here, supplies the event tracker.
     */
    constructor(
        secondProvider: ListingSwitchingProvider,
        thirdProvider: SettingsSwitchingProvider,
        firstProvider: DependencyProvider,
        fourthProvider: WorkflowHandlerProvider,
        fifthProvider: ValueProvider,
        sixthProvider: DependencyProvider,
    ) {
        this.id = 1
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.firstProvider = firstProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }
}
