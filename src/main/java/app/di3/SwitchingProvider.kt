/*
 * Builds one of fourteen kinds of objects on demand from a single provider class whose behavior is
 * fixed at construction by an integer case index. Each constructor stores up to eight upstream
 * providers in the fields factory1 to factory8 and sets caseIndex. The first constructor takes the
 * index from its caller; each of the others hard-codes one. get() then switches on the index,
 * pulls every dependency from the stored providers in the order the target constructor expects,
 * casts each result, and returns a newly constructed object. The same field supplies a different
 * type in each case, so the constructor that set the index and the get() branch for that index
 * must agree on what each field provides.
 */
package app.di3

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.adyen.zenlerio.ZenleRioPaymentPresenter
import app.ancillary.AncillaryOfferHelper
import app.ancillary.AncillaryOfferMapper
import app.ancillary.AncillaryOfferRepository
import app.applicationid.ApplicationIdHolder
import app.braze2.BrazeUserAliasHolder
import app.braze2.BrazeUserDeviceHolder
import app.carrier.CarrierStoreWrapper
import app.cart.CartEventTracker
import app.cart2.CartResultMapper
import app.search2.SearchRepository
import app.checkout.di.NetworkServiceProvider
import app.checkout5.CheckoutMapper
import app.checkout5.CheckoutUtils
import app.config4.AppFlavorResolver
import app.config4.BuildConfigWrapper
import app.consent.ConsentHolder
import app.consent.DualStore
import app.consent.flow2.ConsentRunner
import app.context.CountryCodeResolver
import inject.DependencyProvider as Lookup
import app.di.ComponentFactory
import app.di.ProviderFactory2
import app.di.ServiceFactory2
import app.di.providers.TakeActionProvider as ScreenDependencies
import app.di.providers.StartPaymentProvider as ScreenProvider
import app.di.providers.ScreenProviderFactory
import app.di2.ServiceProvider
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import inject.DependencyProvider as ServiceProviderFactory
import app.di7.CurrencyStoreHolder
import inject.DependencyProvider as RemoteConfigProviderFactory
import app.caldalio.FeatureBundle
import app.factory.DependencyFactory
import app.factory.ServiceFactory
import app.fingerprint.DeviceFingerprintCollector
import app.inject.ActivityScopedProvider
import app.links.ShortLinkResolver
import app.locale.DrupalCmsLanguageConfig
import inject.DependencyProvider as LanguageConfigProvider
import app.network3.ApiClientDependencies
import app.network3.ApiClientFactory
import app.options.TripSearchTracker
import app.order.notifications.OrderTripMapper
import app.order.notifications.OrderTripProvider
import app.order.notifications.TripActiveChecker
import app.order.notifications.TripBindingBase
import app.orders.sync.PreferenceStore
import app.orders.sync.ServiceContainer
import app.payment2.PaymentCallbacks
import app.payment2.PaymentDependencies
import app.payment3.PaymentErrorReporter
import app.postbooking.PostBookingLuggageUrlProvider
import app.preferences2.DebugPreferenceStore
import inject.DependencyProvider as DebugPreferenceStoreFactory
import app.preferences2.PreferenceHolder
import app.resource.ids.PluralStringFormatter
import app.rti.RtiNotificationIntents
import search2.CityRouteFilter
import inject.DependencyProvider as CityRouteFilterProvider
import search2.ProductLabelFormatter
import app.session4.PassengerSection
import app.session4.SeatInfoUiModelMapper
import app.session4.TripDetailsViewModel
import inject.DependencyProvider as StorageProviderFactory
import inject.DependencyProvider as SharedProviderFactory
import app.tracking.TrackingHelper
import app.tracking2.TrackingInfoProvider
import app.ui.state.NoOpTracker
import app.update.ProviderFactory
import app.util3.EventMapper
import biometrics.BiometricSupport
import brands.Seeder
import brands.Stamper
import checkout.CheckoutComponentAdapter
import configuration.AnalyticsTracker
import configuration.CountryProvider
import configuration.CurrencyEnvironment
import configuration.LocalConfigurationLoader
import retrofit2.Converter
import currencies.ConfigCache
import currency.locale.AutoSuggestedCurrencyPreference
import currency.locale.FallbackCurrencyPreference
import currency.locale.LocalCurrencyManager
import currency.locale.SelectedCurrencyPreference
import device.DeviceIdWrapper
import inject.DependencyProvider
import di.provider.Provider2
import di.provider.Provider3
import di.provider.ValueProvider
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import exploration.ExplorationOriginCityPreference
import location.LocationManager
import network.NetworkObserver
import notification.NotificationHelper
import inject.DependencyProvider as ConfigProviderFactory
import payment3.ZenleRioEligibility
import payment3.PaymentMethodSelector2
import payment3.PaymentMethodsRepository
import payment3.PaymentMethodsUseCase
import payment7.FreePaymentViewModel
import inject.DependencyProvider as PaymentMethodsProviderFactory
import app.preferences.PaymentIdPreference
import app.paymentprefs.ExcludedPaymentsPreference as ExcludedPaymentsStorage
import permissions.PermissionsManager
import evvobex.GarsatiaTracker
import remoteconfig.RemoteConfig2
import reservation.payment.PreferenceProviderFactory
import search.dates.BookingDateParser
import search.dates.SearchCriteriaDatesRefresher
import search.navigation.SearchMaskViewModel
import search.prefs.SearchPreferences
import search.results.SearchResultsArguments
import search.results.SearchResultsConfig
import search.ui.PriceFormatter
import search.ui.SearchRemoteConfigFlags
import search.ui.SearchResultsViewDependencies
import seatreservation2.SeatReservationViewModel
import security.SecurityManager
import serialization.Serializer
import theme.StringResolver
import inject.DependencyProvider as BookingDateParserFactory
import ticket.display.FlavorConfig
import inject.DependencyProvider as Gate
import ticketdetails.GeofencingUiModel
import ticketdetails.TicketInteractor
import inject.DependencyProvider as TicketProviderFactory
import ticketdetails.TicketUiState
import ticketdetails.TicketViewModel
import inject.DependencyProvider as Indexer
import util.EventTracker
import androidx.work.WorkManager

// Shared provider for several bindings; caseIndex selects which object get() builds.
class SwitchingProvider : Provider2 {

    /**
     * Set once by a constructor and never changed afterwards; it picks the branch in get(). The
     * dedicated constructors set 0, 1, 2, 7, 8, 9, 11, 12 or 13. Cases 3, 4, 5, 6 and 10 can only
     * be reached through the first constructor, which also accepts any other value. Anything
     * outside 0 to 12, including 13, falls to the else branch.
     */
    private val caseIndex: Int
    /**
     * Every field is declared as DependencyProvider, so each more specific constructor parameter
     * type must be assignable to it. Branches in get() cast a field back down whenever they need a
     * narrower interface, such as the value property of ValueProvider.
     */
    private val factory1: DependencyProvider
    private val factory2: DependencyProvider
    private val factory3: DependencyProvider
    private val factory4: DependencyProvider
    private val factory6: DependencyProvider
    private val factory5: DependencyProvider
    private val factory7: DependencyProvider
    private val factory8: DependencyProvider

    /**
     * This constructor takes the index from the caller, so the caller must pass providers that
     * match the branch it selects. For example, index 10 casts factory5 to ValueProvider and reads
     * value as Application, so a factory5 of any other type throws ClassCastException when get()
     * runs. Argument order is factory1 to factory5, then factory7 and factory8, with factory6,
     * typed Provider3, coming last.
     */
    constructor(factory0: Any?, factory1: DependencyProvider, factory2: DependencyProvider, factory3: DependencyProvider, factory4: DependencyProvider, factory5: DependencyProvider, factory7: DependencyProvider, factory8: DependencyProvider, factory6: Provider3, index: Int) {
        caseIndex = index
        this.factory1 = factory1
        this.factory2 = factory2
        this.factory3 = factory3
        this.factory4 = factory4
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory8 = factory8
        this.factory6 = factory6
    }

    /**
     * Fixes case 8, TicketViewModel. Each parameter is copied into the field with the same name
     * regardless of its position, so the first argument, factory5, supplies the TicketUiState.
     * Many parameter types here are import aliases of DependencyProvider, so overload selection
     * depends only on the parameters whose types really differ, such as ServiceFactory and Lookup.
     */
    constructor(factory5: ServiceFactory, factory7: TicketProviderFactory, factory8: Lookup, factory1: DependencyProvider, factory2: DependencyProvider, factory6: SharedProviderFactory, factory3: DependencyProvider, factory4: DependencyProvider) {
        caseIndex = 8
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory8 = factory8
        this.factory1 = factory1
        this.factory2 = factory2
        this.factory6 = factory6
        this.factory3 = factory3
        this.factory4 = factory4
    }

    /**
     * Fixes case 11, TripDetailsViewModel. The two ActivityScopedProvider arguments feed
     * SeatInfoUiModelMapper and PassengerSection, in that order. factory1 and factory2 must each
     * yield a dispatcher for the matching parameter position.
     */
    constructor(factory4: ActivityScopedProvider, factory5: ActivityScopedProvider, factory7: SharedProviderFactory, factory8: PreferenceProviderFactory, factory1: DependencyProvider, factory2: DependencyProvider, factory6: RemoteConfigProviderFactory, factory3: DependencyProvider) {
        caseIndex = 11
        this.factory4 = factory4
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory8 = factory8
        this.factory1 = factory1
        this.factory2 = factory2
        this.factory6 = factory6
        this.factory3 = factory3
    }

    /**
     * Fixes case 12, ZenleRioPaymentPresenter. factory4 supplies the ScreenProvider and factory5
     * the ScreenDependencies. factory6, typed ProviderFactory2, supplies the ApplicationIdHolder.
     */
    constructor(factory4: ScreenProviderFactory, factory1: DependencyProvider, factory5: ProviderFactory, factory7: ServiceProviderFactory, factory2: DependencyProvider, factory8: SharedProviderFactory, factory6: ProviderFactory2, factory3: DependencyProvider) {
        caseIndex = 12
        this.factory4 = factory4
        this.factory1 = factory1
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory2 = factory2
        this.factory8 = factory8
        this.factory6 = factory6
        this.factory3 = factory3
    }

    /**
     * Fixes case 9, FreePaymentViewModel. factory8 and factory6 are both ProviderFactory but must
     * produce ApiClientFactory and ApiClientDependencies respectively. Swapping them still
     * compiles, and the mismatch only shows up when get() casts the results.
     */
    constructor(factory1: DependencyProvider, factory2: DependencyProvider, factory4: StorageProviderFactory, factory5: ServiceProviderFactory, factory7: SharedProviderFactory, factory8: ProviderFactory, factory6: ProviderFactory, factory3: DependencyProvider) {
        caseIndex = 9
        this.factory1 = factory1
        this.factory2 = factory2
        this.factory4 = factory4
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory8 = factory8
        this.factory6 = factory6
        this.factory3 = factory3
    }

    /**
     * Fixes case 1, PaymentDependencies. factory5, factory7 and factory8 supply
     * ZenleRioEligibility, PaymentMethodsUseCase and PaymentMethodsRepository. factory1 to
     * factory4 supply the shared network group.
     */
    constructor(unused: ShortLinkResolver, factory1: DependencyProvider, factory2: DependencyProvider, factory3: DependencyProvider, factory4: DependencyProvider, factory6: Provider3, factory5: ProviderFactory2, factory7: ServiceFactory, factory8: PaymentMethodsProviderFactory) {
        caseIndex = 1
        this.factory1 = factory1
        this.factory2 = factory2
        this.factory3 = factory3
        this.factory4 = factory4
        this.factory6 = factory6
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory8 = factory8
    }

    /**
     * Fixes case 13, which has no explicit branch in get(). It is served by the else branch, which
     * builds SearchMaskViewModel from these eight providers.
     */
    constructor(factory1: DependencyProvider, factory4: CityRouteFilterProvider, factory5: ServiceFactory2, factory7: BookingDateParserFactory, factory8: ServiceProvider, factory6: Indexer, factory2: DependencyProvider, factory3: DependencyProvider) {
        caseIndex = 13
        this.factory1 = factory1
        this.factory4 = factory4
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory8 = factory8
        this.factory6 = factory6
        this.factory2 = factory2
        this.factory3 = factory3
    }

    /**
     * Fixes case 7, SeatReservationViewModel. The NetworkServiceProvider stored in factory5
     * supplies the AncillaryOfferRepository, and factory8 must yield the IoDispatcher passed last.
     */
    constructor(factory1: DependencyProvider, factory5: NetworkServiceProvider, factory2: DependencyProvider, factory3: DependencyProvider, factory4: DependencyProvider, factory6: Provider3, factory7: DependencyProvider, factory8: DependencyProvider) {
        caseIndex = 7
        this.factory1 = factory1
        this.factory5 = factory5
        this.factory2 = factory2
        this.factory3 = factory3
        this.factory4 = factory4
        this.factory6 = factory6
        this.factory7 = factory7
        this.factory8 = factory8
    }

    /**
     * Fixes case 0, ServiceContainer. factory5 is a PreferenceProviderFactory yielding
     * RtiNotificationIntents. factory7 and factory8 yield the two Braze holders, and factory6
     * yields the PreferenceStore.
     */
    constructor(unused: ShortLinkResolver, factory1: DependencyProvider, factory2: DependencyProvider, factory3: DependencyProvider, factory5: PreferenceProviderFactory, factory4: DependencyProvider, factory7: ProviderFactory2, factory8: DependencyFactory, factory6: Provider3) {
        caseIndex = 0
        this.factory1 = factory1
        this.factory2 = factory2
        this.factory3 = factory3
        this.factory5 = factory5
        this.factory4 = factory4
        this.factory7 = factory7
        this.factory8 = factory8
        this.factory6 = factory6
    }

    /**
     * Fixes case 2, SearchResultsViewDependencies. factory5 and factory7 are ValueProvider
     * instances, read through value rather than get(). The remaining fields are read through
     * get().
     */
    constructor(factory2: SharedProviderFactory, factory3: ConfigProviderFactory, factory4: ComponentFactory, factory5: ValueProvider, factory7: ValueProvider, factory1: DependencyProvider, factory8: ProviderFactory2, factory6: Gate) {
        caseIndex = 2
        this.factory2 = factory2
        this.factory3 = factory3
        this.factory4 = factory4
        this.factory5 = factory5
        this.factory7 = factory7
        this.factory1 = factory1
        this.factory8 = factory8
        this.factory6 = factory6
    }

    /**
     * Each call evaluates the matching branch afresh, so it returns a new instance every time and
     * calls get() on every upstream provider that branch uses. Whether those upstream objects are
     * shared across calls depends on the providers themselves. Arguments are evaluated left to
     * right. Every as is a checked cast: a result of the wrong type throws ClassCastException, and
     * a null cast to a non-null type also throws.
     */
    override fun get(): Any? {
        return when (caseIndex) {
            // factory1 to factory3 supply the Context, WorkManager and NotificationHelper.
            // NoOpTracker and CheckoutUtils are built inline with fixed arguments instead of
            // coming from a provider, so each call gets new ones.
            0 -> ServiceContainer(
                factory1.get() as Context,
                factory2.get() as WorkManager,
                factory3.get() as NotificationHelper,
                (factory5 as PreferenceProviderFactory).get() as RtiNotificationIntents,
                NoOpTracker(23),
                factory4.get() as OrderTripMapper,
                CheckoutUtils(14),
                (factory7 as ProviderFactory2).get() as BrazeUserAliasHolder,
                (factory8 as DependencyFactory).get() as BrazeUserDeviceHolder,
                factory6.get() as PreferenceStore
            )

            // The first four arguments are the RemoteApi, Marker, Converter.Factory and Listener
            // group that cases 3, 4 and 5 also take. Here they come from factory1 to factory4, but
            // the other cases draw them from different fields.
            1 -> PaymentDependencies(
                factory1.get() as RemoteApi,
                factory2.get() as Marker,
                factory3.get() as Converter.Factory,
                factory4.get() as Listener,
                factory6.get() as ExcludedPaymentsStorage,
                (factory5 as ProviderFactory2).get() as ZenleRioEligibility,
                (factory7 as ServiceFactory).get() as PaymentMethodsUseCase,
                (factory8 as PaymentMethodsProviderFactory).get() as PaymentMethodsRepository
            )

            // TrackingHelper, PluralStringFormatter, Seeder and Stamper are created inline.
            // SearchResultsConfig and SearchResultsArguments come from value, so factory5 and
            // factory7 must be ValueProvider instances or the outer cast fails first.
            2 -> SearchResultsViewDependencies(
                (factory2 as SharedProviderFactory).get() as StringResolver,
                (factory3 as ConfigProviderFactory).get() as EventMapper,
                TrackingHelper(21),
                PluralStringFormatter(21),
                Seeder(21),
                Stamper(21),
                (factory4 as ComponentFactory).get() as PriceFormatter,
                (factory5 as ValueProvider).value as SearchResultsConfig,
                (factory7 as ValueProvider).value as SearchResultsArguments,
                factory1.get() as ConsentRunner,
                (factory8 as ProviderFactory2).get() as SearchRemoteConfigFlags,
                (factory6 as Gate).get() as FlavorConfig
            )

            // Only reachable through the first constructor. factory1 supplies SharedPreferences,
            // and the network group shifts to factory2, factory3, factory4 and factory7. factory8
            // and factory6 are cast to ConfigProviderFactory, an alias of DependencyProvider, so
            // those casts always succeed and only the casts of their results can fail.
            3 -> PreferenceHolder(
                (factory5 as DebugPreferenceStoreFactory).get() as DebugPreferenceStore,
                factory1.get() as SharedPreferences,
                factory2.get() as RemoteApi,
                factory3.get() as Marker,
                factory4.get() as Converter.Factory,
                factory7.get() as Listener,
                (factory8 as ConfigProviderFactory).get() as BuildConfigWrapper,
                (factory6 as ConfigProviderFactory).get() as AppFlavorResolver
            )

            // Only reachable through the first constructor. The network group comes from factory2
            // to factory5, and factory7 must yield the DrupalCmsLanguageConfig.
            4 -> FeatureBundle(
                factory1.get() as Serializer,
                factory2.get() as RemoteApi,
                factory3.get() as Marker,
                factory4.get() as Converter.Factory,
                factory5.get() as Listener,
                (factory7 as LanguageConfigProvider).get() as DrupalCmsLanguageConfig,
                factory8.get() as CountryCodeResolver,
                factory6.get() as ExplorationOriginCityPreference
            )

            // Only reachable through the first constructor. The network group comes from factory1
            // to factory4, and the cart, consent and currency helpers come from factory5, factory7
            // and factory8.
            5 -> SearchRepository(
                factory1.get() as RemoteApi,
                factory2.get() as Marker,
                factory3.get() as Converter.Factory,
                factory4.get() as Listener,
                factory5.get() as CartEventTracker,
                factory7.get() as ConsentHolder,
                factory8.get() as CurrencyStoreHolder,
                (factory6 as StorageProviderFactory).get() as CartResultMapper
            )

            // Reached only through the first constructor, and every dependency is read with plain
            // get(). Worked example with index 6: the provider arguments, in order, must yield
            // ConfigCache, SelectedCurrencyPreference, AutoSuggestedCurrencyPreference,
            // FallbackCurrencyPreference, CountryProvider, LocalConfigurationLoader and
            // AnalyticsTracker. The final Provider3 argument, stored in factory6, must yield
            // CurrencyEnvironment.
            6 -> LocalCurrencyManager(
                factory1.get() as ConfigCache,
                factory2.get() as SelectedCurrencyPreference,
                factory3.get() as AutoSuggestedCurrencyPreference,
                factory4.get() as FallbackCurrencyPreference,
                factory5.get() as CountryProvider,
                factory7.get() as LocalConfigurationLoader,
                factory8.get() as AnalyticsTracker,
                factory6.get() as CurrencyEnvironment
            )

            // Takes eleven arguments. AncillaryOfferMapper, AncillaryOfferHelper and
            // CheckoutMapper are built inline on each call. factory6 here yields a
            // CartEventTracker, and factory8 yields the IoDispatcher.
            7 -> SeatReservationViewModel(
                factory1.get() as ConsentHolder,
                AncillaryOfferMapper(),
                AncillaryOfferHelper(),
                (factory5 as NetworkServiceProvider).get() as AncillaryOfferRepository,
                factory2.get() as DualStore,
                factory3.get() as ConsentRunner,
                factory4.get() as GarsatiaTracker,
                factory6.get() as CartEventTracker,
                factory7.get() as CurrencyStoreHolder,
                CheckoutMapper(8),
                factory8.get() as IoDispatcher
            )

            // factory3 and factory4 both produce IoDispatcher. Because their types match, swapping
            // them at construction compiles and runs, silently changing which dispatcher fills
            // which parameter.
            8 -> TicketViewModel(
                (factory5 as ServiceFactory).get() as TicketUiState,
                (factory7 as TicketProviderFactory).get() as GeofencingUiModel,
                (factory8 as Lookup).get() as TicketInteractor,
                factory1.get() as TripBindingBase,
                factory2.get() as OrderTripProvider,
                (factory6 as SharedProviderFactory).get() as CarrierStoreWrapper,
                factory3.get() as IoDispatcher,
                factory4.get() as IoDispatcher
            )

            // factory4 to factory6 are each cast to a provider alias before get(). factory3
            // supplies the IoDispatcher passed last.
            9 -> FreePaymentViewModel(
                factory1.get() as TrackingInfoProvider,
                factory2.get() as PaymentIdPreference,
                (factory4 as StorageProviderFactory).get() as PaymentMethodSelector2,
                (factory5 as ServiceProviderFactory).get() as PaymentErrorReporter,
                (factory7 as SharedProviderFactory).get() as StringResolver,
                (factory8 as ProviderFactory).get() as ApiClientFactory,
                (factory6 as ProviderFactory).get() as ApiClientDependencies,
                factory3.get() as IoDispatcher
            )

            // Only reachable through the first constructor, where factory5 is typed
            // DependencyProvider. At runtime it must be a ValueProvider, because the Application
            // is read from its value property.
            10 -> DeviceFingerprintCollector(
                (factory5 as ValueProvider).value as Application,
                factory1.get() as EventTracker,
                factory2.get() as SecurityManager,
                factory3.get() as DeviceIdWrapper,
                factory4.get() as PermissionsManager,
                factory7.get() as LocationManager,
                factory8.get() as NetworkObserver,
                factory6.get() as BiometricSupport
            )

            // factory1 and factory2 both yield IoDispatcher, so their order at construction
            // decides which dispatcher fills which parameter. factory6 supplies RemoteConfig2, and
            // factory3 supplies the ConsentRunner.
            11 -> TripDetailsViewModel(
                (factory4 as ActivityScopedProvider).get() as SeatInfoUiModelMapper,
                (factory5 as ActivityScopedProvider).get() as PassengerSection,
                (factory7 as SharedProviderFactory).get() as TripActiveChecker,
                (factory8 as PreferenceProviderFactory).get() as PostBookingLuggageUrlProvider,
                factory1.get() as IoDispatcher,
                factory2.get() as IoDispatcher,
                (factory6 as RemoteConfigProviderFactory).get() as RemoteConfig2,
                factory3.get() as ConsentRunner
            )

            // The else branch after this case handles 13 and any unmatched index. It builds
            // SearchMaskViewModel with ShortLinkResolver and CheckoutComponentAdapter created
            // inline, and with the other dependencies drawn from factory1 to factory8.
            12 -> ZenleRioPaymentPresenter(
                (factory4 as ScreenProviderFactory).get() as ScreenProvider,
                factory1.get() as TrackingInfoProvider,
                (factory5 as ProviderFactory).get() as ScreenDependencies,
                (factory7 as ServiceProviderFactory).get() as PaymentErrorReporter,
                factory2.get() as PaymentCallbacks,
                (factory8 as SharedProviderFactory).get() as StringResolver,
                (factory6 as ProviderFactory2).get() as ApplicationIdHolder,
                factory3.get() as IoDispatcher
            )

            else -> SearchMaskViewModel(
                factory1.get() as SearchPreferences,
                (factory4 as CityRouteFilterProvider).get() as CityRouteFilter,
                (factory5 as ServiceFactory2).get() as ProductLabelFormatter,
                ShortLinkResolver(3),
                (factory7 as BookingDateParserFactory).get() as BookingDateParser,
                (factory8 as ServiceProvider).get() as SearchCriteriaDatesRefresher,
                (factory6 as Indexer).get() as TripSearchTracker,
                factory2.get() as GarsatiaTracker,
                factory3.get() as ConsentRunner,
                CheckoutComponentAdapter(2)
            )
        }
    }
}
