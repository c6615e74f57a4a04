/*
 * Builds one of twenty-one kinds of object, chosen by an integer id fixed at construction, from
 * five dependency providers. The secondary constructors reorder their arguments, and three of them
 * pin the id to 5, 18 or 13. get() then pulls values from the providers, casts each one to the
 * type its branch expects, and passes them to a constructor. Each branch gives the five slots its
 * own meaning, so a provider placed in the wrong slot fails with a ClassCastException at get()
 * time, not at construction. Two branches do more than construct: the id 12 branch launches a
 * coroutine, and the id 15 branch validates its inputs and can throw CheckoutException.
 */
package app.factory

import serialization.Serializer
import android.app.Application
import app.adyen.action.ActionConfigurationBuilder
import app.adyen.currency.CurrencyCodes
import app.adyen.googlepay.GooglePayConfig
import app.adyen.zenlerio.ZenleRioPayViewModel
import app.adyen.zenlerio.ZenleRioPaymentPresenter
import com.adyen.checkout.core.internal.util.ClientKeyPatterns
import app.consent.flow2.ConsentRunner
import app.analytics.adjust.AdjustConsentPreferenceHolder
import app.analytics.adjust.AdjustInitializer
import app.analytics.adjust.ConsentSync
import app.analytics.lifecycle.ScreenTrackingFragmentCallbacks
import app.firebase.FirebaseAnalyticsGuard
import app.analytics.lifecycle.ScreenTrackingActivityCallbacks
import app.config4.BuildConfigCleaner
import app.telneno.ChallengeSurveyManager
import app.tripdetails.QrCodeRenderer as AncillaryHolder
import app.booking.store.ConsentStoreHolder
import app.booking.store.ConsentStoreWrapper
import app.booking.store.PassengerTripsReader
import app.booking.store.PaymentMethodResolver
import app.booking.store.ServiceFactoryRefForMain
import app.booking.store.TripFormChecker
import app.carrier.CarrierStoreGuard
import cart.VoucherCartSyncer
import cart.CartSyncer
import app.cart.ClearCart
import cart.ReservationHolder
import app.checkout.adapters.AmendmentRouteCheck
import app.checkout.adapters.CheckoutAdapter
import app.checkout5.CheckoutModelAdapter
import app.consent.ConsentClient as ConsentClientRef
import consent6.ConsentsViewModel
import consent6.ConsentItemUiModelFactory as ConsentsViewModelRef
import app.coroutine.state.TripDetailsFetchJob
import app.coroutine.state.TripDetailsFetchJobRef
import app.coroutine.state.TripDetailsRepository
import app.coroutine2.CartReservationRelease
import app.coroutine2.ReservationRelease
import tripscount.TripsCountTextProvider as CostCalculator
import app.search3.SortByLabelBuilder as CurrencyHolder
import di.provider.Provider2
import di.provider.Provider3
import di.provider.ValueProvider
import app.di7.SetDeepLinkComponentsSetting
import app.di7.CurrencyStoreHolder as GetUserCurrency
import app.di7.ForceUpdateChecker
import app.dispatchers.DispatcherProvider
import app.eligibility.ChildrenConsentCheck
import app.eligibility.GreatBritainRouteCheck
import app.eligibility.TravelEligibilityCheck
import app.eligibility.UkTravelConsentCheck
import app.booking2.FeatureFlags
import app.geofencing.GeofencingController
import app.geofencing.GeofencingDebugPreference as GeofencingDebugSettingsPreference
import app.geofencing.GeofencingNotificationPreference
import googlepay.GooglePayReadinessChecker
import app.googlepay2.GooglePayPaymentState
import app.googlepay2.GooglePayPaymentViewModel
import app.braze2.PdfQrUrlBuilder as HotelHelper
import inject.DependencyProvider
import app.inject.cart.ProviderFactoryRef
import app.inject.lazy.LazyProvider
import app.inject.main.PaymentMethodMapperRefForMain
import app.inject.singleton.SingletonProvider
import app.navigation2.SendAppUpdateClickAnalytics
import app.mapping.PaymentConfigAdapter as PaymentMethodMapperHolder
import app.navigation2.ForceUpdateViewModel
import app.order.notifications.FetchOrderUseCase
import app.order.notifications.LocalOrderStoreReference
import app.order.notifications.TicketUpdatesHolder
import app.order.notifications.TripsSynchronizer
import app.order.notifications.UpdatedTicketsChecker
import app.payment.adyen2.AdyenPaymentViewModel
import app.payment.adyen2.AdyenWebComponentPayment
import payment3.PaymentMethodFinder
import payment3.PaymentMethodSelector2
import payment3.PaymentMethodsUseCase as PaymentMethodsProvider
import app.payment.methods.PaymentMethodsStore
import app.payment.methods.SwitchingProviderRef
import app.payment.pix.PixPaymentState
import payment.pix.PixPaymentViewModel
import app.payment.reservation.PaymentReservationInfoProvider
import app.payment.satispay.SatispayPayViewModel
import app.payment.satispay.SatispayPaymentState
import app.payment.swish.SwishPaymentState
import app.payment.swish.SwishPaymentViewModel
import app.payment5.PaymentMethod3 as PaymentType
import app.payment2.PaymentCallbacks
import app.payment2.PaymentMethodHolder
import app.payment2.PaymentMethodMapper
import payment3.PaymentMethodsUseCase
import payment5.PaymentHandler
import payment5.PaymentPoller
import persistent.ActivityRegistry
import app.preview.PreviewPreference
import price.PriceFormatter
import evvobex.GarsatiaTracker
import app.readiness.ReadinessConfigRef
import remoteconfig.RemoteConfig2
import app.requirements.TravelRequirementsChecker
import search.prefs.SearchPreferences as SearchCriteriaStore
import app.brarobex.BraroBexViewModel
import app.sharetrip.ShareZalleTraManager
import app.state3.VoucherViewModel
import theme.StringResolver
import app.ticket3.TicketUpdateChecker as TicketStatusProvider
import app.ticket3.TicketStatusResolver
import ticketdetails.TicketUiState
import calendar.AddToCalendarUiModel as TicketUiStateHelper
import app.zalletra.ShareZalleTraVisitedPreference
import app.rti.codec.RtiHelper as UpdatesHolderRef
import com.adjust.sdk.AdjustConfig
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import com.adyen.checkout.core.exception.CheckoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Service factory, one case per [factoryId].
 */
class ServiceFactory private constructor(
    val factoryId: Int,
    val firstProvider: DependencyProvider,
    val secondProvider: DependencyProvider,
    val thirdProvider: DependencyProvider,
    val fourthProvider: DependencyProvider,
    val fifthProvider: DependencyProvider,
) : Provider2 {

    /**
     * Takes the id last and forwards everything unchanged to the primary constructor, so slot
     * order matches argument order.
     */
    constructor(
        first: DependencyProvider,
        second: DependencyProvider,
        third: DependencyProvider,
        fourth: DependencyProvider,
        fifth: DependencyProvider,
        factoryId: Int
    ) : this(factoryId, first, second, third, fourth, fifth)

    /**
     * The component argument is accepted but never stored or used; only the providers and the id
     * are kept.
     */
    constructor(
        component: Any?,
        first: DependencyProvider,
        second: DependencyProvider,
        third: DependencyProvider,
        fourth: DependencyProvider,
        fifth: DependencyProvider,
        factoryId: Int
    ) : this(factoryId, first, second, third, fourth, fifth)

    /**
     * Pins the id to 5, so get() always builds a VoucherViewModel. The first argument lands in the
     * second slot, so the CartSyncer must come from the PaymentMethodMapperRefForMain instance.
     */
    constructor(
        second: PaymentMethodMapperRefForMain,
        third: ProviderFactoryRef,
        fourth: Provider3,
        first: DependencyProvider,
        fifth: DependencyProvider
    ) : this(5, first, second, third, fourth, fifth)

    /**
     * Pins the id to 18 (screen tracking callbacks). The narrower parameter types only constrain
     * what callers pass; get() still casts each provider's value.
     */
    constructor(
        second: Provider3,
        first: DependencyProvider,
        third: DependencyProvider,
        fourth: LazyProvider,
        fifth: SwitchingProviderRef
    ) : this(18, first, second, third, fourth, fifth)

    /**
     * Pins the id to 13 (BraroBexViewModel). Note that the argument order differs from the slot
     * order: fifth comes before fourth here.
     */
    constructor(
        second: ServiceFactoryRefForMain,
        third: ServiceFactoryRefForMain,
        first: DependencyProvider,
        fifth: SingletonProvider,
        fourth: DependencyProvider
    ) : this(13, first, second, third, fourth, fifth)

    /**
     * Every call creates fresh objects, including the helpers built directly inside the branches;
     * nothing is cached. Within a branch, providers are read in the order written, not in slot
     * order.
     */
    override fun get(): Any {
        // An id outside 0..20 does not fail; it falls through to else and builds an
        // ZenleRioPayViewModel.
        return when (factoryId) {
            // Reads the dispatcher last, from the first slot, after the four services from slots
            // two to five.
            CASE_0 -> {
                val cancelDonationReservation = secondProvider.get() as ReservationRelease
                val releaseCartReservation = thirdProvider.get() as CartReservationRelease
                val priceFormatter = fourthProvider.get() as PriceFormatter
                val stringResolver = fifthProvider.get() as StringResolver
                val ioDispatcher = firstProvider.get() as CoroutineDispatcher
                DonationViewModel(
                    cancelDonationReservation,
                    releaseCartReservation,
                    priceFormatter,
                    stringResolver,
                    ioDispatcher
                )
            }

            CASE_1 -> {
                val fetchOrderUseCase = secondProvider.get() as FetchOrderUseCase
                val tripDetailsRepository = thirdProvider.get() as TripDetailsRepository
                // The updates holder is constructed here with a fixed argument, not taken from a
                // provider, so each synchronizer gets its own.
                val updatesHolder = UpdatesHolderRef(21)
                val updatedTicketsChecker = fourthProvider.get() as UpdatedTicketsChecker
                val ticketUpdatesHolder = fifthProvider.get() as TicketUpdatesHolder
                val carrierStoreGuard = firstProvider.get() as CarrierStoreGuard
                TripsSynchronizer(
                    fetchOrderUseCase,
                    tripDetailsRepository,
                    updatesHolder,
                    updatedTicketsChecker,
                    ticketUpdatesHolder,
                    carrierStoreGuard
                )
            }

            CASE_2 -> {
                // This is the only branch that reads slots one to five in order.
                val geofencingNotificationPreference = firstProvider.get() as GeofencingNotificationPreference
                val geofencingDebugSettingsPreference = secondProvider.get() as GeofencingDebugSettingsPreference
                val remoteConfig = thirdProvider.get() as RemoteConfig2
                val readinessConfigRef = fourthProvider.get() as ReadinessConfigRef
                val localOrderStoreReference = fifthProvider.get() as LocalOrderStoreReference
                GeofencingController(
                    geofencingNotificationPreference,
                    geofencingDebugSettingsPreference,
                    remoteConfig,
                    readinessConfigRef,
                    localOrderStoreReference
                )
            }

            // The slot layout here is handler 2, poller 3, state 4, finder 5 and callbacks 1. The
            // Satispay branch swaps the state and poller slots.
            CASE_3 -> {
                val paymentHandler = secondProvider.get() as PaymentHandler
                val paymentPoller = thirdProvider.get() as PaymentPoller
                val pixPaymentState = fourthProvider.get() as PixPaymentState
                val paymentMethodFinder = fifthProvider.get() as PaymentMethodFinder
                val paymentCallbacks = firstProvider.get() as PaymentCallbacks
                PixPaymentViewModel(
                    paymentHandler,
                    paymentPoller,
                    pixPaymentState,
                    paymentMethodFinder,
                    paymentCallbacks
                )
            }

            CASE_4 -> {
                val paymentHandler = secondProvider.get() as PaymentHandler
                val satispayPaymentState = thirdProvider.get() as SatispayPaymentState
                val paymentPoller = fourthProvider.get() as PaymentPoller
                val paymentMethodFinder = fifthProvider.get() as PaymentMethodFinder
                val paymentCallbacks = firstProvider.get() as PaymentCallbacks
                // The mapper is built here with a fixed argument, not injected.
                val paymentMethodMapper = PaymentMethodMapperHolder(18)
                SatispayPayViewModel(
                    paymentHandler,
                    satispayPaymentState,
                    paymentPoller,
                    paymentMethodFinder,
                    paymentCallbacks,
                    paymentMethodMapper
                )
            }

            // The value bound as analytics is a ConsentRunner from slot one, and the dispatcher
            // comes from slot five.
            CASE_5 -> {
                val cartRepository = secondProvider.get() as CartSyncer
                val cartSyncer = thirdProvider.get() as VoucherCartSyncer
                val consentClient = fourthProvider.get() as ConsentClientRef
                val analytics = firstProvider.get() as ConsentRunner
                val ioDispatcher = fifthProvider.get() as CoroutineDispatcher
                VoucherViewModel(
                    cartRepository,
                    cartSyncer,
                    consentClient,
                    analytics,
                    ioDispatcher
                )
            }

            CASE_6 -> {
                val paymentHandler = secondProvider.get() as PaymentHandler
                val swishPaymentState = thirdProvider.get() as SwishPaymentState
                val paymentPoller = fourthProvider.get() as PaymentPoller
                val paymentMethodFinder = fifthProvider.get() as PaymentMethodFinder
                val paymentCallbacks = firstProvider.get() as PaymentCallbacks
                SwishPaymentViewModel(
                    paymentHandler,
                    swishPaymentState,
                    paymentPoller,
                    paymentMethodFinder,
                    paymentCallbacks
                )
            }

            CASE_7 -> {
                val paymentHandler = secondProvider.get() as PaymentHandler
                val webComponentPayment = thirdProvider.get() as AdyenWebComponentPayment
                val paymentPoller = fourthProvider.get() as PaymentPoller
                val paymentMethodFinder = fifthProvider.get() as PaymentMethodFinder
                val paymentCallbacks = firstProvider.get() as PaymentCallbacks
                AdyenPaymentViewModel(
                    paymentHandler,
                    webComponentPayment,
                    paymentPoller,
                    paymentMethodFinder,
                    paymentCallbacks
                )
            }

            // Both dispatchers are cast to the same type, so swapping the fourth and fifth
            // providers would pass the cast and silently exchange the main and IO dispatchers.
            CASE_8 -> {
                val checkForceUpdate = firstProvider.get() as ForceUpdateChecker
                val setDeepLinkComponentsSetting = secondProvider.get() as SetDeepLinkComponentsSetting
                val trackAppUpdateClicks = thirdProvider.get() as SendAppUpdateClickAnalytics
                val mainDispatcher = fourthProvider.get() as CoroutineDispatcher
                val ioDispatcher = fifthProvider.get() as CoroutineDispatcher
                ForceUpdateViewModel(
                    checkForceUpdate,
                    setDeepLinkComponentsSetting,
                    trackAppUpdateClicks,
                    mainDispatcher,
                    ioDispatcher
                )
            }

            // PaymentMethodsProvider is an import alias of the same class built in CASE_17. The
            // two branches call different constructors of one type.
            CASE_9 -> {
                val paymentMethodMapper = firstProvider.get() as PaymentMethodMapper
                val paymentMethodHolder = secondProvider.get() as PaymentMethodHolder
                val paymentMethodSelector = thirdProvider.get() as PaymentMethodSelector2
                val googlePayReadinessChecker = fourthProvider.get() as GooglePayReadinessChecker
                val remoteConfig = fifthProvider.get() as RemoteConfig2
                PaymentMethodsProvider(
                    paymentMethodMapper,
                    paymentMethodHolder,
                    paymentMethodSelector,
                    googlePayReadinessChecker,
                    remoteConfig
                )
            }

            // Slot three is never read through get(); it is handed to the initializer below as a
            // provider object.
            CASE_10 -> {
                val application = firstProvider.get() as Application
                val adjustConfig = secondProvider.get() as AdjustConfig
                val configuration = fourthProvider.get() as ConsentSync
                val consentPreferenceHolder = fifthProvider.get() as AdjustConsentPreferenceHolder
                // The Adjust instance provider itself is handed over, not its value.
                @Suppress("UNCHECKED_CAST")
                AdjustInitializer(
                    application,
                    adjustConfig,
                    thirdProvider as javax.inject.Provider<com.adjust.sdk.AdjustInstance>,
                    configuration,
                    consentPreferenceHolder
                )
            }

            CASE_11 -> {
                val analytics = firstProvider.get() as ConsentRunner
                val flags = secondProvider.get() as FeatureFlags
                val previewPreference = thirdProvider.get() as PreviewPreference
                // Slot four is read through its value property instead of get(), so that provider
                // must be a ValueProvider instance.
                val shareZalleTraVisitedPreference =
                    (fourthProvider as ValueProvider).value as ShareZalleTraVisitedPreference
                val remoteConfig = fifthProvider.get() as RemoteConfig2
                ShareZalleTraManager(
                    analytics,
                    flags,
                    previewPreference,
                    shareZalleTraVisitedPreference,
                    remoteConfig
                )
            }

            // This branch starts work as a side effect. Every get() launches a new job on the
            // application scope with the IO dispatcher, and returns before that job runs or
            // finishes.
            CASE_12 -> {
                val searchCriteriaStore = firstProvider.get() as SearchCriteriaStore
                val reservationHolder = secondProvider.get() as ReservationHolder
                val clearCart = thirdProvider.get() as ClearCart
                val appCoroutineScope = fourthProvider.get() as CoroutineScope
                val ioDispatcher = fifthProvider.get() as CoroutineDispatcher
                // The returned reference is created here on its own and is not passed to the
                // launched job.
                val tripDetails = TripDetailsFetchJobRef()
                // TripDetailsFetchJob is passed as the coroutine block, so it must be a suspending
                // function on CoroutineScope. Its last argument is always null here.
                appCoroutineScope.launch(
                    ioDispatcher,
                    block = TripDetailsFetchJob(searchCriteriaStore, reservationHolder, clearCart, null)
                )
                tripDetails
            }

            CASE_13 -> {
                val currencyHolder = secondProvider.get() as CurrencyHolder
                // This adapter is constructed with a fixed argument, not taken from a provider.
                val adapter = CheckoutAdapter(2)
                val costCalculator = thirdProvider.get() as CostCalculator
                val analytics = firstProvider.get() as ConsentRunner
                val stringResolver = fifthProvider.get() as StringResolver
                val serializer = fourthProvider.get() as Serializer
                BraroBexViewModel(
                    currencyHolder,
                    adapter,
                    costCalculator,
                    analytics,
                    stringResolver,
                    serializer
                )
            }

            CASE_14 -> {
                // The model adapter and the UI-state helper are built here, so each TicketUiState
                // gets its own.
                val modelAdapter = CheckoutModelAdapter(9)
                val hotelHelper = firstProvider.get() as HotelHelper
                val ancillaryHolder = secondProvider.get() as AncillaryHolder
                val ticketStatusProvider = thirdProvider.get() as TicketStatusProvider
                val ticketStatusResolver = fourthProvider.get() as TicketStatusResolver
                val ticketUiStateHelper = TicketUiStateHelper()
                val mainDispatcher = fifthProvider.get() as CoroutineDispatcher
                TicketUiState(
                    modelAdapter,
                    hotelHelper,
                    ancillaryHolder,
                    ticketStatusProvider,
                    ticketStatusResolver,
                    ticketUiStateHelper,
                    mainDispatcher
                )
            }

            // Builds a Google Pay configuration after four checks, in this order: non-null amount,
            // client key against environment, Google Pay merchant account present, currency
            // supported and value not negative. A failure throws before anything is built.
            CASE_15 -> {
                val adyenEnvironment = firstProvider.get() as Environment
                val paymentMethodsStore = secondProvider.get() as PaymentMethodsStore
                val paymentReservationInfoProvider = thirdProvider.get() as PaymentReservationInfoProvider
                val getUserCurrency = fourthProvider.get() as GetUserCurrency
                // Slot five must yield the client key as a String.
                val adyenClientKey = fifthProvider.get() as String
                // If amount() returns null, the !! throws a NullPointerException before any other
                // check runs. For example, 1299 becomes 1299L.
                val amountValue: Long = paymentReservationInfoProvider.amount()?.toLong()!!
                // The user's stored currency is converted here, and its code becomes the Amount
                // currency below.
                val userCurrency = getUserCurrency.store.toCurrency()
                // Test keys must match the test pattern, live keys the live pattern; other environments are rejected.
                val isClientKeyInvalid = when {
                    adyenEnvironment == Environment.TEST ->
                        !ClientKeyPatterns.testPattern.matcher(adyenClientKey).matches()
                    // These five environments all count as live and share the live key pattern.
                    adyenEnvironment == Environment.EUROPE ||
                        adyenEnvironment == Environment.UNITED_STATES ||
                        adyenEnvironment == Environment.AUSTRALIA ||
                        adyenEnvironment == Environment.INDIA ||
                        adyenEnvironment == Environment.APSE ->
                        !ClientKeyPatterns.livePattern.matcher(adyenClientKey).matches()
                    else -> true
                }
                if (isClientKeyInvalid) {
                    throw CheckoutException("Client key is not valid.", null)
                }
                val actionConfigurationBuilder = ActionConfigurationBuilder(adyenEnvironment, adyenClientKey)
                val paymentType = PaymentType.GOOGLE_PAY
                // Takes the first stored payment method whose type is Google Pay. If there is
                // none, or its merchant account is null, the !! throws a NullPointerException.
                val merchantAccount = paymentMethodsStore.paymentMethods.current()
                    .firstOrNull { it.paymentType == paymentType }?.merchantAccount!!
                val amount = Amount(userCurrency.code, amountValue)
                // The currency is checked only after the merchant account lookup, so a bad
                // currency and a missing Google Pay method fail with different exceptions.
                if (!CurrencyCodes.isSupported(amount.currency)) {
                    throw CheckoutException("Currency code is not valid.", null)
                }
                // Example: an amount() of -50 passes the earlier steps and fails here with "Value
                // cannot be less than 0."
                if (amount.value < 0L) {
                    throw CheckoutException("Value cannot be less than 0.", null)
                }
                val actionConfiguration = actionConfigurationBuilder.build()
                // Arguments are positional. Environment is 2nd, client key 3rd, merchant account
                // 5th, amount 7th and action configuration 22nd; the rest are null. Any change to
                // the constructor's parameter order shifts them silently.
                GooglePayConfig(
                    null, adyenEnvironment, adyenClientKey, null, merchantAccount, null, amount,
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null,
                    actionConfiguration
                )
            }

            // The layout matches the Swish and Adyen branches: handler 2, state or component 3,
            // poller 4, finder 5, callbacks 1.
            CASE_16 -> {
                val paymentHandler = secondProvider.get() as PaymentHandler
                val googlePayPaymentState = thirdProvider.get() as GooglePayPaymentState
                val paymentPoller = fourthProvider.get() as PaymentPoller
                val paymentMethodFinder = fifthProvider.get() as PaymentMethodFinder
                val paymentCallbacks = firstProvider.get() as PaymentCallbacks
                GooglePayPaymentViewModel(
                    paymentHandler,
                    googlePayPaymentState,
                    paymentPoller,
                    paymentMethodFinder,
                    paymentCallbacks
                )
            }

            // Five collaborators go to the second constructor of the class aliased in CASE_9. The
            // user currency is handed over as its holder here, not converted as in CASE_15.
            CASE_17 -> {
                val analytics = firstProvider.get() as ConsentRunner
                val paymentMethodSelector = secondProvider.get() as PaymentMethodSelector2
                val paymentMethodResolver = thirdProvider.get() as PaymentMethodResolver
                val getUserCurrency = fourthProvider.get() as GetUserCurrency
                val dispatcherProvider = fifthProvider.get() as DispatcherProvider
                PaymentMethodsUseCase(
                    analytics,
                    paymentMethodSelector,
                    paymentMethodResolver,
                    getUserCurrency,
                    dispatcherProvider
                )
            }

            // The activity registry is created inside this branch, so each callbacks object tracks
            // its own registry.
            CASE_18 -> {
                val screenTrackingFragmentCallbacks = secondProvider.get() as ScreenTrackingFragmentCallbacks
                val firebaseAnalyticsGuard = firstProvider.get() as FirebaseAnalyticsGuard
                val garsatiaTracker = thirdProvider.get() as GarsatiaTracker
                val challengeSurveyManager = fourthProvider.get() as ChallengeSurveyManager
                val activityRegistry = ActivityRegistry()
                val buildConfigCleaner = fifthProvider.get() as BuildConfigCleaner
                ScreenTrackingActivityCallbacks(
                    screenTrackingFragmentCallbacks,
                    firebaseAnalyticsGuard,
                    garsatiaTracker,
                    challengeSurveyManager,
                    activityRegistry,
                    buildConfigCleaner
                )
            }

            CASE_19 -> {
                // Like CASE_11, this reads a ValueProvider's value rather than calling get(), so
                // slot two must be a ValueProvider.
                val consentsArguments = (secondProvider as ValueProvider).value as ConsentsViewModelRef
                val tripFormChecker = thirdProvider.get() as TripFormChecker
                val consentStoreWrapper = fourthProvider.get() as ConsentStoreWrapper
                val consentStoreHolder = fifthProvider.get() as ConsentStoreHolder
                // The main dispatcher comes from slot one, unlike branches that take dispatchers
                // from slot four or five.
                val mainDispatcher = firstProvider.get() as CoroutineDispatcher
                ConsentsViewModel(
                    consentsArguments,
                    tripFormChecker,
                    consentStoreWrapper,
                    consentStoreHolder,
                    mainDispatcher
                )
            }

            CASE_20 -> {
                val passengerTripsReader = secondProvider.get() as PassengerTripsReader
                // The route check is built here with a fixed argument; the other five checks come
                // from the providers.
                val amendmentRouteCheck = AmendmentRouteCheck(1)
                val travelEligibilityCheck = thirdProvider.get() as TravelEligibilityCheck
                val childrenConsentCheck = fourthProvider.get() as ChildrenConsentCheck
                val greatBritainRouteCheck = fifthProvider.get() as GreatBritainRouteCheck
                val ukTravelConsentCheck = firstProvider.get() as UkTravelConsentCheck
                TravelRequirementsChecker(
                    passengerTripsReader,
                    amendmentRouteCheck,
                    travelEligibilityCheck,
                    childrenConsentCheck,
                    greatBritainRouteCheck,
                    ukTravelConsentCheck
                )
            }

            else -> {
                // Uses the same slot layout as the Swish, Adyen and Google Pay branches, with the
                // presenter in slot three.
                val paymentHandler = secondProvider.get() as PaymentHandler
                val paymentPresenter = thirdProvider.get() as ZenleRioPaymentPresenter
                val paymentPoller = fourthProvider.get() as PaymentPoller
                val paymentMethodFinder = fifthProvider.get() as PaymentMethodFinder
                val paymentCallbacks = firstProvider.get() as PaymentCallbacks
                ZenleRioPayViewModel(
                    paymentHandler,
                    paymentPresenter,
                    paymentPoller,
                    paymentMethodFinder,
                    paymentCallbacks
                )
            }
        }
    }

    /**
     * Each constant equals its own number and is private. Callers therefore pass raw ints, and the
     * ids pinned by the secondary constructors (5, 18, 13) must stay in step with these branches.
     */
    companion object {
        private const val CASE_0 = 0
        private const val CASE_1 = 1
        private const val CASE_2 = 2
        private const val CASE_3 = 3
        private const val CASE_4 = 4
        private const val CASE_5 = 5
        private const val CASE_6 = 6
        private const val CASE_7 = 7
        private const val CASE_8 = 8
        private const val CASE_9 = 9
        private const val CASE_10 = 10
        private const val CASE_11 = 11
        private const val CASE_12 = 12
        private const val CASE_13 = 13
        private const val CASE_14 = 14
        private const val CASE_15 = 15
        private const val CASE_16 = 16
        private const val CASE_17 = 17
        private const val CASE_18 = 18
        private const val CASE_19 = 19
        private const val CASE_20 = 20
    }

}
