/*
 * Implements Provider2 as one switch-based provider with fifteen possible results: an integer kind
 * picks the branch, and seven stored providers supply that branch's arguments. A constructor fills
 * the seven slots and the kind. get() then casts each slot to the provider type its branch
 * expects, calls get() or reads value on it, and casts the returned object to the argument type.
 * The two general constructors accept any kind. The six typed constructors fix kind to one of 5
 * through 10 and take parameters whose types match that branch's casts. All slots are val, so one
 * instance keeps the same wiring for every get().
 */
package app.factory

import inject.DependencyProvider as DiServiceFactory
import checkout.analytics.AnalyticsComponents
import checkout.analytics.AnalyticsDependencies
import app.availability.RtiNotificationStoreHolder
import app.availability.RtiNotificationStoreProvider
import app.order.confirmation.AmenitiesView
import app.booking.store.ChileChecker
import app.booking.store.InvoiceRemoteStoreHolder
import app.booking.store.ReservationAltTokenReader
import app.booking.store.ReservationStoreProvider
import app.brand.details.SearchViewModel
import app.booking.store.TurkishFormHolder
import app.booking2.FeatureFlags
import app.booking2.SmsNotificationsHelper
import app.brand.details.Writer
import app.checkout.adapters.FontRequestConfig
import app.checkout2.InvoiceDataShortInformation
import app.checkout2.InvoiceFormState
import app.city2.CityStoreHolder
import app.city2.CityStoreProvider
import app.city2.CityStoreRepository
import app.city2.CityStoreWrapper
import app.consent.flow2.ConsentRunner
import app.context.CountryCodeResolver
import app.deeplink.DeepLinksHandler
import app.deeplink.RedirectDependencies
import app.di.ProviderFactory
import app.di.ProviderFactory2
import app.di.providers.ScreenProviderFactory
import app.di2.ServiceProvider
import app.flavor2.AppFlavorProvider
import app.di4.AppVariantProvider
import app.di4.BuildInfo
import app.di4.ConsentDependencies
import app.di4.DebugBuildFlagProvider
import app.di4.InstallationIdProvider
import app.di4.ObjectFactory
import app.di4.UserDisplayLanguageProvider
import app.di5.AppServiceFactory
import app.settings3.SettingsVariant
import app.di7.SwitchingProvider
import caldalio.CaldaLioViewModel
import app.flavor.ModelHolder
import app.flavor.ScreenController
import app.order.confirmation.ConfirmationViewModel
import app.order.notifications.LocalOrderStoreReference
import app.order.notifications.GetLocalOrderTrip as OrderNotificationSettings
import app.order.notifications.OrderTripMapper as PaymentRetryBindingBase
import app.payment.adyen2.AdyenWebComponentPayment
import app.payment.swish.AdyenSwishPayViewModel
import app.payment2.PaymentCallbacks
import app.payment2.PersonDetailsStore
import app.payment3.PaymentErrorReporter
import search.ui.SearchResultDependencies
import app.storage.ServiceFactory
import app.telneno.DependencyProvider as TalsanoDependencyProvider
import inject.DependencyProvider as TicketProviderFactory
import inject.DependencyProvider as Emitter
import app.tracking.TrackingHelper
import app.tracking2.TrackingInfoProvider
import app.trip.checklist.ClockHolder
import app.trip.checklist.TripChecklistStoreHolder
import app.trip.checklist.DependencyProvider as ChecklistDependencyProvider
import app.trip.rti.RtiViewModel
import app.tripdetails.ServiceProvider as TripServiceProvider
import app.tripdetails2.TripDetailsState
import app.tripdetails2.TripDetailsViewModel
import app.ui.state.Registry
import app.update.ProviderFactory as UpdateProviderFactory
import analytics.events.AppInfo
import analytics.events.InstallIdHolder
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigResetter
import app.config4.CountryNameProvider
import consent6.SmsConsentHolder
import app.preferences.IntPreference
import inject.DependencyProvider
import di.provider.Provider2
import di.provider.Provider3
import di.provider.ValueProvider
import braze.BrazeConfigurationHolder
import braze.BrazeEventLogger
import braze.BrazeUserDeviceIdReader
import kotlinx.coroutines.CoroutineDispatcher as ProcessPaymentCoroutine
import app.text.DurationFormatter
import invoice.ConfigProvider
import payment3.InvoiceAvailability
import payment3.InvoiceStoreHolder
import payment3.PaymentMethodSelector2
import inject.DependencyProvider as Lookup
import app.di10.ModuleProvider
import search.prefs.LongNameLookup
import app.di7.CurrencyStoreHolder
import search.prefs.ShortNameLookup
import network.result.PixPaymentDependencies
import network.result.PixPaymentRepositoryFactory
import notification.NotificationHelper
import orders.checklist.ChecklistSettings
import orders.checklist.ChecklistViewModel
import orders.checklist.GetChecklistItems
import orders.checklist.StringResourceProvider
import inject.DependencyProvider as Weigher
import payment.NetworkDependencies as PaymentNetworkDependencies
import payment2.PaymentServiceDependencies
import payment.pix.AdyenPixPayViewModel
import search.prefs.SearchPreferences
import remoteconfig.RemoteConfig2
import reservation.payment.PreferenceProviderFactory
import elnovia.ElnoViaProvider
import search.tripdetails.stops.ItemsBuilder
import search.tripdetails.stops.SearchCarrierUiModelFactory
import search2.CityRouteFilter
import app.consent.flow2.KeyResolver
import settings.NotificationPreferencesStore
import storage.preferences.VoucherCodePreference
import remote.RemoteFetcher
import theme.StringResolver
import inject.DependencyProvider as TicketDisplayDependency
import webpayment.WebComponentStarter
import webpayment.AdyenActionTaker

/**
 * Instances are built through one of the eight constructors, and get() is the only behavior. The
 * returned Any must be cast by the caller to whichever type the instance's kind produces.
 */
class ServiceFactory2 : Provider2 {
    /**
     * Values 0 through 13 each select an explicit branch of get(). Any other value, negative ones
     * included, falls to the else branch and yields TripDetailsState. It is fixed at construction
     * and never checked against the slot types there.
     */
    val kind: Int
    /**
     * All seven slots are typed as inject.DependencyProvider. Their meaning depends entirely on
     * kind. For example, firstProvider supplies a SmsNotificationsHelper for kind 0 but a
     * dispatcher for kinds 9 and 10. A slot holding the wrong provider type is not detected here;
     * it fails with ClassCastException only when get() casts it.
     */
    val firstProvider: DependencyProvider
    val secondProvider: DependencyProvider
    val thirdProvider: DependencyProvider
    val fourthProvider: DependencyProvider
    val fifthProvider: DependencyProvider
    val sixthProvider: DependencyProvider
    val seventhProvider: DependencyProvider

    /**
     * General constructor: parameters are in slot order, followed by the kind, and no check ties
     * the kind to the providers given.
     */
    constructor(
        firstProvider: DependencyProvider,
        secondProvider: DependencyProvider,
        thirdProvider: DependencyProvider,
        fourthProvider: DependencyProvider,
        fifthProvider: DependencyProvider,
        sixthProvider: DependencyProvider,
        seventhProvider: DependencyProvider,
        kind: Int
    ) {
        this.kind = kind
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
    }

    // kind selects which object is built from the stored providers
    override fun get(): Any = when (kind) {
        // Nothing in this class caches a result, so each get() runs the branch again and queries
        // every provider it uses again. Both casts on an argument can throw ClassCastException:
        // first the cast of the slot to a provider type, then the cast of what that provider
        // returns. Five slots here go through PreferenceProviderFactory, while seventhProvider is
        // read through value instead of get().
        0 -> ActionData(
            reservationStoreProvider = (secondProvider as PreferenceProviderFactory).get() as ReservationStoreProvider,
            amenitiesView = (thirdProvider as PreferenceProviderFactory).get() as AmenitiesView,
            chileChecker = (fourthProvider as PreferenceProviderFactory).get() as ChileChecker,
            searchViewModel = (fifthProvider as PreferenceProviderFactory).get() as SearchViewModel,
            reservationAltTokenReader = (sixthProvider as PreferenceProviderFactory).get() as ReservationAltTokenReader,
            smsNotificationsHelper = firstProvider.get() as SmsNotificationsHelper,
            smsConsentHolder = (seventhProvider as ValueProvider).value as SmsConsentHolder
        )
        // The fully qualified name is the same type as the TalsanoDependencyProvider alias.
        // Unqualified, DependencyProvider would mean inject.DependencyProvider here.
        1 -> DeepLinksHandler(
            flixAnalytics = firstProvider.get() as ConsentRunner,
            searchCriteriaResolver = secondProvider.get() as RedirectDependencies,
            voucherCodePreference = thirdProvider.get() as VoucherCodePreference,
            reservationStore = fourthProvider.get() as FeatureFlags,
            isTripCached = (fifthProvider as app.telneno.DependencyProvider).get() as LocalOrderStoreReference,
            getLocalOrderTrip = (sixthProvider as Provider3).get() as OrderNotificationSettings,
            getTripMetadata = seventhProvider.get() as PaymentRetryBindingBase
        )
        // Arguments are positional, so this list order is bound to ConsentDependencies' parameter
        // order. app.di.ServiceFactory is written out because the unqualified ServiceFactory means
        // the imported app.storage.ServiceFactory.
        2 -> ConsentDependencies(
            (secondProvider as ProviderFactory2).get() as AppVariantProvider,
            firstProvider.get() as InstallationIdProvider,
            (thirdProvider as app.di.ServiceFactory).get() as BuildInfo,
            fourthProvider.get() as CountryCodeResolver,
            (fifthProvider as Provider3).get() as UserDisplayLanguageProvider,
            (sixthProvider as Emitter).get() as AppFlavorProvider,
            (seventhProvider as ObjectFactory).get() as DebugBuildFlagProvider
        )
        // Kinds 3, 6 and 7 read the same slots for reservationInfo (first), trackFailedPayment
        // (fourth), paymentHashLocalStore (fifth), getStringFromResId (sixth) and ioDispatcher
        // (seventh), and differ only in the second and third slots. Weigher and DiServiceFactory
        // are aliases of inject.DependencyProvider, so those casts only check the type the field
        // already has. Kind 3 has no typed constructor and must come from a general one.
        3 -> AdyenPixPayViewModel(
            startPixPayment = (secondProvider as Weigher).get() as PixPaymentDependencies,
            takeAdyenPixAction = (thirdProvider as app.update.ProviderFactory).get() as PixPaymentRepositoryFactory,
            trackFailedPayment = (fourthProvider as DiServiceFactory).get() as PaymentErrorReporter,
            reservationInfo = firstProvider.get() as TrackingInfoProvider,
            paymentHashLocalStore = fifthProvider.get() as PaymentCallbacks,
            getStringFromResId = (sixthProvider as TalsanoDependencyProvider).get() as StringResolver,
            ioDispatcher = seventhProvider.get() as ProcessPaymentCoroutine
        )
        // Lookup is another alias of inject.DependencyProvider, while ServiceFactory here is
        // app.storage.ServiceFactory. fourthProvider and thirdProvider must both be
        // SwitchingProvider, but each must return a different type.
        4 -> InvoiceFormState(
            turkishFormHolder = (secondProvider as ProviderFactory2).get() as TurkishFormHolder,
            invoiceAvailability = (thirdProvider as SwitchingProvider).get() as InvoiceAvailability,
            invoiceStoreHolder = (fourthProvider as SwitchingProvider).get() as InvoiceStoreHolder,
            paymentMethodSelector = (fifthProvider as ServiceFactory).get() as PaymentMethodSelector2,
            invoiceDataShortInformation = (sixthProvider as NumberCodecs).get() as InvoiceDataShortInformation,
            personDetailsStore = firstProvider.get() as PersonDetailsStore,
            invoiceRemoteStoreHolder = (seventhProvider as Lookup).get() as InvoiceRemoteStoreHolder
        )
        // Slots are read out of order: seventhProvider feeds the second-listed value-backed
        // argument, before fourthProvider. The kind-5 constructor takes its parameters in this
        // same order.
        5 -> SearchResultDependencies(
            analytics = firstProvider.get() as ConsentRunner,
            getStringFromResId = (secondProvider as TalsanoDependencyProvider).get() as StringResolver,
            getFormattedTripDuration = (thirdProvider as ServiceProvider).get() as DurationFormatter,
            segmentWarningsUiModelFactory = (seventhProvider as ValueProvider).value as ItemsBuilder,
            operatorChipBottomSheetUiModelFactory = (fourthProvider as ValueProvider).value as Writer,
            getRemoteConfig = (fifthProvider as SwitchingProvider).get() as RemoteConfig2,
            searchCarrierUiModel = (sixthProvider as ValueProvider).value as SearchCarrierUiModelFactory
        )
        // Same slot layout as kind 3. The second and third providers must here return
        // PaymentServiceDependencies and PaymentNetworkDependencies instead of the Pix types. The
        // kind-6 constructor fixes these provider types.
        6 -> AdyenSwishPayViewModel(
            startSwishPayment = (secondProvider as Weigher).get() as PaymentServiceDependencies,
            takeAdyenAction = (thirdProvider as app.update.ProviderFactory).get() as PaymentNetworkDependencies,
            reservationInfo = firstProvider.get() as TrackingInfoProvider,
            trackFailedPayment = (fourthProvider as DiServiceFactory).get() as PaymentErrorReporter,
            paymentHashLocalStore = fifthProvider.get() as PaymentCallbacks,
            getStringFromResId = (sixthProvider as TalsanoDependencyProvider).get() as StringResolver,
            ioDispatcher = seventhProvider.get() as ProcessPaymentCoroutine
        )
        // Differs from kind 6 only in the second slot, which must be a ScreenProviderFactory, and
        // in the result types expected from the second and third providers.
        7 -> AdyenWebComponentPayment(
            startWebComponentPayment = (secondProvider as ScreenProviderFactory).get() as WebComponentStarter,
            reservationInfo = firstProvider.get() as TrackingInfoProvider,
            takeWebComponentAdyenAction = (thirdProvider as app.update.ProviderFactory).get() as AdyenActionTaker,
            trackFailedPayment = (fourthProvider as DiServiceFactory).get() as PaymentErrorReporter,
            paymentHashLocalStore = fifthProvider.get() as PaymentCallbacks,
            getStringFromResId = (sixthProvider as TalsanoDependencyProvider).get() as StringResolver,
            ioDispatcher = seventhProvider.get() as ProcessPaymentCoroutine
        )
        // Positional arguments: the list starts with seventhProvider, then goes through slots 2,
        // 3, 1, 4, 5, 6, so this order must follow ScreenController's parameter order, not slot
        // order.
        8 -> ScreenController(
            (seventhProvider as ValueProvider).value as ModelHolder,
            (secondProvider as AppServiceFactory).get() as RtiNotificationStoreHolder,
            (thirdProvider as AppServiceFactory).get() as RtiNotificationStoreProvider,
            firstProvider.get() as NotificationHelper,
            fourthProvider.get() as ConsentRunner,
            (fifthProvider as ProviderFactory).get() as BrazeEventLogger,
            (sixthProvider as ServiceFactory).get() as BrazeConfigurationHolder
        )
        // Slots 2 through 6 are all SwitchingProvider and differ only in the type they must
        // return. Swapping two of them passes the provider cast but fails the result cast. The
        // dispatcher comes from firstProvider, which the kind-9 constructor takes last.
        9 -> CaldaLioViewModel(
            getUserApproximateLocation = (secondProvider as SwitchingProvider).get() as RemoteFetcher,
            getOriginCity = (thirdProvider as SwitchingProvider).get() as CityStoreRepository,
            getLastOriginCity = (fourthProvider as SwitchingProvider).get() as CityStoreProvider,
            saveOriginCity = (fifthProvider as SwitchingProvider).get() as CityStoreWrapper,
            getDestinationCities = (sixthProvider as SwitchingProvider).get() as CityStoreHolder,
            invalidateProductTypes = (seventhProvider as KeyResolver).get() as CityRouteFilter,
            ioDispatcher = firstProvider.get() as ProcessPaymentCoroutine
        )
        // getNonEuropeanCountries is created inline with a constant argument on every call rather
        // than taken from a slot, so this branch passes eight arguments from seven providers.
        10 -> ChecklistViewModel(
            getChecklistItems = (secondProvider as ProviderFactory2).get() as GetChecklistItems,
            uiModelFactory = (seventhProvider as ValueProvider).value as ChecklistSettings,
            getNonEuropeanCountries = TrackingHelper(19),
            shouldShowTripChecklist = (thirdProvider as ChecklistDependencyProvider).get() as ClockHolder,
            deleteTripChecklist = (fourthProvider as TalsanoDependencyProvider).get() as TripChecklistStoreHolder,
            getLuggagePolicyUrl = (fifthProvider as TicketDisplayDependency).get() as StringResourceProvider,
            getStringFromResId = (sixthProvider as TalsanoDependencyProvider).get() as StringResolver,
            ioDispatcher = firstProvider.get() as ProcessPaymentCoroutine
        )
        // fourthProvider and sixthProvider must both be ConfigProvider, returning a
        // BuildConfigCleaner and a BuildConfigResetter respectively. No typed constructor exists
        // for kind 11.
        11 -> AppInfo(
            notificationPreferencesStore = (secondProvider as SwitchingProvider).get() as NotificationPreferencesStore,
            reservationStore = firstProvider.get() as FeatureFlags,
            installIdHolder = (thirdProvider as ServiceProvider).get() as InstallIdHolder,
            buildConfigCleaner = (fourthProvider as ConfigProvider).get() as BuildConfigCleaner,
            showRequestsInChuckerPreference = fifthProvider.get() as IntPreference,
            buildConfigResetter = (sixthProvider as ConfigProvider).get() as BuildConfigResetter,
            brazeUserDeviceIdReader = (seventhProvider as ProviderFactory).get() as BrazeUserDeviceIdReader
        )
        // Kinds 12 and 13 share argument names but not slot layout. For example, here
        // citySlugStore comes from the second slot and searchCriteriaStore from the sixth. The
        // same seven providers therefore cannot be reused between the two kinds unchanged.
        12 -> AnalyticsDependencies(
            analytics = firstProvider.get() as ConsentRunner,
            citySlugStore = secondProvider.get() as LongNameLookup,
            countryCodeStore = (thirdProvider as Provider3).get() as ShortNameLookup,
            getCountryName = (fourthProvider as ConfigProvider).get() as CountryNameProvider,
            adjustEventKeyProvider = fifthProvider.get() as SettingsVariant,
            searchCriteriaStore = sixthProvider.get() as SearchPreferences,
            getUserCurrency = seventhProvider.get() as CurrencyStoreHolder
        )
        // Layout for kind 13: searchCriteriaStore is second, citySlugStore third, countryCodeStore
        // fourth, and getCountryName sixth through ConfigProvider. In the else branch below,
        // mainDispatcher (sixth) and ioDispatcher (seventh) share one type, so swapped slots would
        // pass every cast.
        13 -> AnalyticsComponents(
            analytics = firstProvider.get() as ConsentRunner,
            searchCriteriaStore = secondProvider.get() as SearchPreferences,
            citySlugStore = thirdProvider.get() as LongNameLookup,
            countryCodeStore = fourthProvider.get() as ShortNameLookup,
            adjustEventKeyProvider = fifthProvider.get() as SettingsVariant,
            getCountryName = (sixthProvider as ConfigProvider).get() as CountryNameProvider,
            getUserCurrency = seventhProvider.get() as CurrencyStoreHolder
        )
        else -> TripDetailsState(
            tripTrackingUiModel = (secondProvider as TripServiceProvider).get() as RtiViewModel,
            downloadPdfUiModel = (thirdProvider as TicketProviderFactory).get() as ConfirmationViewModel,
            getTripDetailsItemUiModels = (fourthProvider as ModuleProvider).get() as TripDetailsViewModel,
            getFormattedTripDateTime = Registry(9, 0),
            getFormattedAccessibilityDate = Registry(3, 0),
            getTripMetadata = firstProvider.get() as PaymentRetryBindingBase,
            getTripInfo = fifthProvider.get() as ElnoViaProvider,
            shouldShowPlatformMessage = FontRequestConfig(21),
            mainDispatcher = sixthProvider.get() as ProcessPaymentCoroutine,
            ioDispatcher = seventhProvider.get() as ProcessPaymentCoroutine
        )
    }

    // The first parameter is not used
    constructor(
        unused: Any?,
        secondProvider: Provider2,
        firstProvider: DependencyProvider,
        thirdProvider: Provider2,
        fourthProvider: DependencyProvider,
        fifthProvider: DependencyProvider,
        sixthProvider: Provider2,
        seventhProvider: Provider2,
        kind: Int
    ) {
        // The first argument is discarded, and the parameter list puts secondProvider before
        // firstProvider, so positional callers must follow this order rather than slot numbering.
        // Like the first constructor, it accepts any kind.
        this.kind = kind
        this.secondProvider = secondProvider
        this.firstProvider = firstProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
    }

    // Constructor for kind=6 (AdyenSwishPayViewModel)
    constructor(
        secondProvider: Weigher,
        thirdProvider: UpdateProviderFactory,
        firstProvider: DependencyProvider,
        fourthProvider: DiServiceFactory,
        fifthProvider: DependencyProvider,
        sixthProvider: TalsanoDependencyProvider,
        seventhProvider: DependencyProvider
    ) {
        // Fixes kind to 6. Each parameter type equals the cast the kind-6 branch applies to that
        // slot, so the provider casts in get() succeed for instances built here.
        this.kind = 6
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.firstProvider = firstProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
    }

    // Constructor for kind=5 (SearchResultDependencies)
    constructor(
        firstProvider: DependencyProvider,
        secondProvider: TalsanoDependencyProvider,
        thirdProvider: ServiceProvider,
        seventhProvider: ValueProvider,
        fourthProvider: ValueProvider,
        fifthProvider: SwitchingProvider,
        sixthProvider: ValueProvider
    ) {
        // Fixes kind to 5. The parameter order first, second, third, seventh, fourth, fifth, sixth
        // mirrors the order the kind-5 branch reads the slots.
        this.kind = 5
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.seventhProvider = seventhProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }

    // Constructor for kind=10 (ChecklistViewModel)
    constructor(
        appFlavorProvider: ProviderFactory2,
        seventhProvider: ValueProvider,
        chainProvider: ChecklistDependencyProvider,
        fourthProvider: TalsanoDependencyProvider,
        fifthProvider: TicketDisplayDependency,
        sixthProvider: TalsanoDependencyProvider,
        firstProvider: DependencyProvider
    ) {
        // Fixes kind to 10. appFlavorProvider fills secondProvider and chainProvider fills
        // thirdProvider, matching the ProviderFactory2 and ChecklistDependencyProvider casts the
        // kind-10 branch applies to those slots.
        this.kind = 10
        this.secondProvider = appFlavorProvider
        this.seventhProvider = seventhProvider
        this.thirdProvider = chainProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.firstProvider = firstProvider
    }

    // Constructor for kind=7 (AdyenWebComponentPayment)
    constructor(
        secondProvider: ScreenProviderFactory,
        firstProvider: DependencyProvider,
        thirdProvider: UpdateProviderFactory,
        fourthProvider: DiServiceFactory,
        fifthProvider: DependencyProvider,
        sixthProvider: TalsanoDependencyProvider,
        seventhProvider: DependencyProvider
    ) {
        // Fixes kind to 7. The ScreenProviderFactory parameter matches the second-slot cast that
        // sets kind 7 apart from kind 6.
        this.kind = 7
        this.secondProvider = secondProvider
        this.firstProvider = firstProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
    }

    // Constructor for kind=9 (CaldaLioViewModel)
    constructor(
        secondProvider: SwitchingProvider,
        thirdProvider: SwitchingProvider,
        fourthProvider: SwitchingProvider,
        fifthProvider: SwitchingProvider,
        sixthProvider: SwitchingProvider,
        seventhProvider: KeyResolver,
        firstProvider: DependencyProvider
    ) {
        // Fixes kind to 9. Slots 2 through 6 are all typed SwitchingProvider, so a mix-up among
        // them surfaces only as a failed result cast in get().
        this.kind = 9
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
        this.firstProvider = firstProvider
    }

    // Constructor for kind=8 (ScreenController); trackingHelper is not used
    constructor(
        trackingHelper: TrackingHelper,
        seventhProvider: ValueProvider,
        secondProvider: AppServiceFactory,
        thirdProvider: AppServiceFactory,
        firstProvider: DependencyProvider,
        fourthProvider: DependencyProvider,
        fifthProvider: ProviderFactory,
        sixthProvider: ServiceFactory
    ) {
        // Fixes kind to 8. seventhProvider comes first after the ignored argument, following the
        // positional order used by the kind-8 branch.
        this.kind = 8
        this.seventhProvider = seventhProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.firstProvider = firstProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
    }
}
