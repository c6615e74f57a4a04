/*
 * Builds one of 30 kinds of object, chosen by a fixed index, from three upstream providers. For
 * the chosen branch, get() casts each provider to the concrete factory type that branch expects,
 * calls it and casts the result. It then passes the values to a constructor, in some branches
 * together with freshly made objects built from fixed numeric arguments. Several branches read
 * from ProviderFactory or other ServiceFactory3 instances, so the output depends on those being
 * built with the matching index. A mismatch only surfaces as an exception when get() runs. Each
 * call constructs a new result object.
 */
package app.di

import di.provider.Provider2 as VersionedProvider
import android.app.Application
import android.content.Context
import app.booking.store.ChileChecker
import app.booking.store.PaymentMethodResolver
import app.booking.store.ReservationStoreHolder2
import app.booking.store.ReservationStoreWriter
import app.batch.RideCancellationChecker
import app.batch.RideStoreHolder
import app.cart4.ItemProvider
import app.cart5.ReservationClearer
import app.checkout2.InvoiceTexts
import app.checkout2.PaymentSummaryHandler
import app.checkout3.InvoiceViewModel
import app.checkout6.ComponentDispatcher
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigWrapper
import app.config4.CountryNameProvider
import app.config4.UserLocationHolder
import app.consent.ConsentHolder
import app.consent.flow2.ConsentRunner
import app.core.CoreHolder
import app.core.WelvoLiaAlarmScheduler
import app.core.WelvoLiaSyncListener
import app.di5.AppServiceFactory
import app.di5.PaymentConfigProvider
import app.di7.CurrencyStoreHolder
import app.di7.IndianLocaleChecker
import app.di7.SoftUpdateDismissalPresenter
import app.di7.UserLocaleInfo
import app.di9.TimetableDependencies
import app.di9.TripDurationDependencies
import app.interview.AnnouncementStoreGuard
import app.interview.AnnouncementStoreWrapper
import app.links2.HtmlLinkifier
import app.mapping.PaymentConfigAdapter
import app.order.notifications.CancelOrderNotifications
import app.order.notifications.DeleteOrderUseCase
import app.order.notifications.OrderNotificationsHolder
import app.order.notifications.OrderNotificationsSetup
import app.order.notifications.OrderTripMapper
import app.order.notifications.TripAlarmScheduler
import app.order.notifications.UpdatedTicketsChecker
import app.orders.sync.OrderRepository
import app.passenger.PriceState
import app.passenger.selection.SelectionContextHolder
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaypalRepository
import app.payment2.PersonDetailsStore
import app.phone2.CountryCodeExtractor
import app.phone2.CountryIsoExtractor
import app.phone2.NationalNumberExtractor
import app.phone2.PhoneNumberInfoParser
import app.availability.RtiNotificationSource
import app.brand.details.SearchViewModel
import app.brand.details.TripDetailsViewModel
import app.resource.ids.PluralStringFormatter
import app.station.JourneyDependencies
import app.station.StationItemMapper
import app.talsano.TalsanoInitializer
import app.telneno.ConsentPreferenceHolder
import app.telneno.DependencyProvider
import app.text.DurationFormatter
import app.text.LocaleProvider2
import app.text.SurfaceSpanFormatter
import app.tracking2.TrackingInfoProvider
import app.booking2.FeatureFlags
import app.booking2.ReservationCleanupTask
import app.ticket3.TicketUpdateChecker
import app.injection4.StoreProvider
import app.ui.state.Registry
import app.ui.state.Tracker
import app.trip.checklist.DependencyProvider as ChecklistDependencyProvider
import analytics.events.AppInfo
import analytics.events.TrackerInitializer
import browser.BrowserSupportDependencies
import browser.BrowserTrackingDependencies
import browser.TrustedWebActivityResolver
import cart.CartClearer
import cart.CartExpiryProvider
import cart.CartProvider
import checkout.CheckoutComponentAdapter
import com.adyen.checkout.components.core.PaymentMethod
import di.provider.Provider2
import di.provider.Provider3
import exploration.CaldaLioViewModel
import googlepay.GooglePayReadinessChecker
import payment3.AvailablePaymentMethods
import payment3.PaymentMethodsLister
import payment3.SwitchingProvider
import reservation.payment.PreferenceProviderFactory
import elnovia.ElnoViaCoordinator
import elnovia.TrackingClockHolder
import seatreservation.SeatReservationDependencies
import seatreservation2.ConfirmationViewModel
import seatreservation2.ContextHolder
import snowplow.SnowplowConsentHolder
import theme.StringResolver
import theme.ThemeColorResolver
import ticket.display.PlatformNumberFormatter
import inject.DependencyProvider as PlatformNumberProvider
import ticket.display.StopDetailsFormatter
import ticket.display.TripTimeFormatter
import inject.DependencyProvider as TripTimeFormatterProvider
import ui.passengerselection.PassengerSelectionViewModel
import announcement2.AnnouncementViewModel
import app.time.Clock2
import remoteconfig.RemoteConfig2
import com.adyen.checkout.googlepay.GooglePayConfiguration as ReadinessConfig
import app.viewmodel.SoftUpdateViewModel as SoftUpdateCoordinator
import app.navigation2.SendAppUpdateClickAnalytics
import analytics2.EventLogger
import price.PriceFormatter
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import ride.RideStoreHolder as RideGkStoreHolder

/**
 * All three properties are typed inject.DependencyProvider, but most branches cast them to
 * narrower types. The declared type therefore does not show which concrete provider a given index
 * needs.
 */
class ServiceFactory3(
    val firstProvider: inject.DependencyProvider,
    val secondProvider: inject.DependencyProvider,
    val thirdProvider: inject.DependencyProvider,
    val index: Int,
) : Provider2 {

    // Overload whose leading argument is ignored.
    constructor(
        unused: Any?,
        firstProvider: inject.DependencyProvider,
        secondProvider: inject.DependencyProvider,
        thirdProvider: Provider3,
        index: Int,
    ) : this(firstProvider, secondProvider, thirdProvider, index)

    /**
     * get() returns non-null Any. Indices 0 through 28 have their own branch, and every other
     * value, negative ones included, builds a StationItemMapper.
     */
    override fun get(): Any {
        when (index) {
            0 -> {
                // The unqualified SwitchingProvider is payment3.SwitchingProvider.
                // VersionedProvider is the di.provider.Provider2 alias, the same interface this
                // class implements.
                val buildConfigCleaner = (firstProvider as SwitchingProvider).get() as BuildConfigCleaner
                val appFlavorResolver = (secondProvider as SwitchingProvider).get() as AppFlavorResolver
                val stagingHostSettings = (thirdProvider as VersionedProvider).get() as StagingHostSettings
                return ShopHostResolver(buildConfigCleaner, appFlavorResolver, stagingHostSettings)
            }
            1 -> {
                // The unqualified DependencyProvider here is the imported app.telneno type, not
                // the inject.DependencyProvider declared on the properties. The cast fails
                // unless the wired provider is that subtype.
                val stringResolver = (firstProvider as DependencyProvider).get() as StringResolver
                val appFlavorResolver = (secondProvider as SwitchingProvider).get() as AppFlavorResolver
                val tripTimeFormatter = (thirdProvider as TripTimeFormatterProvider)
                    .get() as TripTimeFormatter
                // The ComponentDispatcher is created fresh on every call instead of coming from a
                // provider.
                val componentDispatcher = ComponentDispatcher(2)
                return StopDetailsFormatter(
                    stringResolver,
                    appFlavorResolver,
                    tripTimeFormatter,
                    componentDispatcher,
                )
            }
            2 -> {
                val context = firstProvider.get() as Context
                val stringResolver = (secondProvider as DependencyProvider).get() as StringResolver
                // ServiceFactory2 is also expected to yield a PriceFormatter in index 27, so both
                // branches need the same kind of provider.
                val priceFormatter = (thirdProvider as ServiceFactory2).get() as PriceFormatter
                val tracker = Tracker(3)
                return SeatReservationDependencies(context, stringResolver, priceFormatter, tracker)
            }
            3 -> {
                val appInfo = firstProvider.get() as AppInfo
                val paymentConfigAdapter = PaymentConfigAdapter(16)
                // thirdProvider must be a ProviderFactory built with index 20, the only
                // ProviderFactory branch that returns a SnowplowConsentHolder.
                val snowplowConsentHolder = (thirdProvider as ProviderFactory)
                    .get() as SnowplowConsentHolder
                // secondProvider is handed over as the provider object itself, not its get()
                // result, so TrackerInitializer receives it uncalled.
                return TrackerInitializer(
                    appInfo,
                    paymentConfigAdapter,
                    secondProvider,
                    snowplowConsentHolder,
                )
            }
            4 -> {
                val context = firstProvider.get() as Context
                val browserSupportDependencies = (secondProvider as ServiceFactory)
                    .get() as BrowserSupportDependencies
                val browserTrackingDependencies = (thirdProvider as ModuleProvider)
                    .get() as BrowserTrackingDependencies
                return TrustedWebActivityResolver(
                    context,
                    browserSupportDependencies,
                    browserTrackingDependencies,
                )
            }
            5 -> {
                val application = firstProvider.get() as Application
                val method = (secondProvider as PaymentConfigProvider)
                    .get() as PaymentMethod
                val readinessConfig = (thirdProvider as Provider3).get() as ReadinessConfig
                return GooglePayReadinessChecker(application, method, readinessConfig)
            }
            6 -> {
                val context = firstProvider.get() as Context
                // This cast targets app.di7.SwitchingProvider, a different type from the
                // payment3.SwitchingProvider used in the other branches.
                val remoteConfig2 = (secondProvider as app.di7.SwitchingProvider)
                    .get() as RemoteConfig2
                val consentPreferenceHolder = (thirdProvider as AppServiceFactory)
                    .get() as ConsentPreferenceHolder
                return TalsanoInitializer(
                    context,
                    remoteConfig2,
                    consentPreferenceHolder,
                )
            }
            7 -> {
                // ServiceFactory here is the one in package app.di. It is not
                // app.storage.ServiceFactory (indices 16 and 21) or
                // app.booking.store.ServiceFactory (index 10).
                val searchViewModel = (firstProvider as ServiceFactory).get() as SearchViewModel
                val pluralStringFormatter = (secondProvider as SwitchingProvider)
                    .get() as PluralStringFormatter
                val stringResolver = (thirdProvider as DependencyProvider).get() as StringResolver
                val registry = Registry(3, 0.toByte())
                return TripDetailsViewModel(
                    searchViewModel,
                    pluralStringFormatter,
                    stringResolver,
                    registry,
                )
            }
            8 -> {
                // All three inputs come from app.telneno DependencyProvider instances, and each
                // must return a different extractor type. Passing the same instance three times
                // fails at least two casts.
                val countryIsoExtractor = (firstProvider as DependencyProvider)
                    .get() as CountryIsoExtractor
                val countryCodeExtractor = (secondProvider as DependencyProvider)
                    .get() as CountryCodeExtractor
                val nationalNumberExtractor = (thirdProvider as DependencyProvider)
                    .get() as NationalNumberExtractor
                return PhoneNumberInfoParser(
                    countryIsoExtractor,
                    countryCodeExtractor,
                    nationalNumberExtractor,
                )
            }
            9 -> {
                val stringResolver = (firstProvider as DependencyProvider).get() as StringResolver
                val tracker = Tracker(3)
                // secondProvider must be a ProviderFactory built with index 3, the only branch
                // there that returns a SurfaceSpanFormatter.
                val surfaceSpanFormatter = (secondProvider as ProviderFactory)
                    .get() as SurfaceSpanFormatter
                val htmlLinkifier = (thirdProvider as Provider3).get() as HtmlLinkifier
                return InvoiceTexts(stringResolver, tracker, surfaceSpanFormatter, htmlLinkifier)
            }
            10 -> {
                // The inputs come from three unrelated factory types,
                // app.factory.DependencyFactory, PreferenceProviderFactory and
                // app.booking.store.ServiceFactory, each cast by its fully qualified or imported
                // name.
                val paymentMethodResolver = (firstProvider as app.factory.DependencyFactory)
                    .get() as PaymentMethodResolver
                val reservationStoreHolder2 = (secondProvider as PreferenceProviderFactory)
                    .get() as ReservationStoreHolder2
                val reservationStoreWriter = (thirdProvider as app.booking.store.ServiceFactory)
                    .get() as ReservationStoreWriter
                // A new Tracker with the same argument as in indices 2 and 9 is made per call, not
                // shared between results.
                val tracker = Tracker(3)
                return PaymentSummaryHandler(
                    paymentMethodResolver,
                    reservationStoreHolder2,
                    reservationStoreWriter,
                    tracker,
                )
            }
            11 -> {
                // No cast is applied here, so any inject.DependencyProvider whose get() yields a
                // PersonDetailsStore fits.
                val personDetailsStore = firstProvider.get() as PersonDetailsStore
                val countryNameProvider = (secondProvider as SwitchingProvider)
                    .get() as CountryNameProvider
                val stringResolver = (thirdProvider as DependencyProvider).get() as StringResolver
                return InvoiceViewModel(personDetailsStore, countryNameProvider, stringResolver)
            }
            12 -> {
                val orderRepository = firstProvider.get() as OrderRepository
                val orderNotificationsHolder = (secondProvider as AppServiceFactory)
                    .get() as OrderNotificationsHolder
                // thirdProvider must be another ServiceFactory3 built with index 14, the only
                // branch in this class that returns a TripAlarmScheduler. That instance in turn
                // needs its own three providers.
                val tripAlarmScheduler = (thirdProvider as ServiceFactory3)
                    .get() as TripAlarmScheduler
                return OrderNotificationsSetup(
                    orderRepository,
                    orderNotificationsHolder,
                    tripAlarmScheduler,
                )
            }
            13 -> {
                val orderRepository = firstProvider.get() as OrderRepository
                val carrierStoreHolder = (secondProvider as DependencyProvider)
                    .get() as app.carrier.CarrierStoreHolder
                val cancelOrderNotifications = (thirdProvider as AppServiceFactory)
                    .get() as CancelOrderNotifications
                return DeleteOrderUseCase(
                    orderRepository,
                    carrierStoreHolder,
                    cancelOrderNotifications,
                )
            }
            14 -> {
                val rtiNotificationSource = (firstProvider as ServiceFactory2)
                    .get() as RtiNotificationSource
                // The second and third providers are called without a narrowing cast. Only their
                // results are type-checked.
                val orderTripMapper = secondProvider.get() as OrderTripMapper
                val clock2 = thirdProvider.get() as Clock2
                return TripAlarmScheduler(rtiNotificationSource, orderTripMapper, clock2)
            }
            15 -> {
                val consentRunner = firstProvider.get() as ConsentRunner
                // Two AppServiceFactory instances are used here, and each must be wired to return
                // a different type: the wrapper first, the guard second.
                val announcementStoreWrapper = (secondProvider as AppServiceFactory)
                    .get() as AnnouncementStoreWrapper
                val announcementStoreGuard = (thirdProvider as AppServiceFactory)
                    .get() as AnnouncementStoreGuard
                return AnnouncementViewModel(
                    consentRunner,
                    announcementStoreWrapper,
                    announcementStoreGuard,
                )
            }
            16 -> {
                val updatedTicketsChecker = (firstProvider as DependencyProvider)
                    .get() as UpdatedTicketsChecker
                // This is app.storage.ServiceFactory, also used by index 21 to yield a
                // CartProvider.
                val rideCancellationChecker = (secondProvider as app.storage.ServiceFactory)
                    .get() as RideCancellationChecker
                val orderTripMapper = thirdProvider.get() as OrderTripMapper
                return TicketUpdateChecker(updatedTicketsChecker, rideCancellationChecker, orderTripMapper)
            }
            17 -> {
                val localeProvider = firstProvider.get() as LocaleProvider2
                val currencyStoreHolder = secondProvider.get() as CurrencyStoreHolder
                val userLocationHolder = (thirdProvider as SwitchingProvider)
                    .get() as UserLocationHolder
                return UserLocaleInfo(localeProvider, currencyStoreHolder, userLocationHolder)
            }
            18 -> {
                // The first provider must be the analytics.events.AnalyticsProviderFactory, and it
                // must return an WelvoLiaAlarmScheduler.
                val welvoLiaAlarmScheduler = (firstProvider as analytics.events.AnalyticsProviderFactory)
                    .get() as WelvoLiaAlarmScheduler
                // secondProvider is cast to Provider3, so this branch requires the wired object to
                // implement both inject.DependencyProvider and Provider3.
                val cartClearer = (secondProvider as Provider3).get() as CartClearer
                val cartExpiryProvider = thirdProvider.get() as CartExpiryProvider
                return WelvoLiaSyncListener(welvoLiaAlarmScheduler, cartClearer, cartExpiryProvider)
            }
            19 -> {
                val priceState = (firstProvider as ItemProvider).get() as PriceState
                val contextHolder = (secondProvider as SwitchingProvider).get() as SelectionContextHolder
                val ioDispatcher = thirdProvider.get() as IoDispatcher
                return PassengerSelectionViewModel(priceState, contextHolder, ioDispatcher)
            }
            20 -> {
                val reservationClearer = (firstProvider as app.factory.DependencyFactory)
                    .get() as ReservationClearer
                val consentHolder = secondProvider.get() as ConsentHolder
                // ProviderFactory2 is a separate type from ProviderFactory, so a ProviderFactory
                // instance fails this cast.
                val coreHolder = (thirdProvider as ProviderFactory2).get() as CoreHolder
                return ReservationCleanupTask(reservationClearer, consentHolder, coreHolder)
            }
            21 -> {
                val featureFlags = firstProvider.get() as FeatureFlags
                val cartProvider = (secondProvider as app.storage.ServiceFactory)
                    .get() as CartProvider
                // PreferenceProviderFactory also feeds indices 10 and 27, each time expected to
                // return a different type.
                val chileChecker = (thirdProvider as PreferenceProviderFactory)
                    .get() as ChileChecker
                return TrackingInfoProvider(featureFlags, cartProvider, chileChecker)
            }
            22 -> {
                val paymentCreditCardRepository = firstProvider.get() as PaymentCreditCardRepository
                val paypalRepository = secondProvider.get() as PaypalRepository
                val paymentMethodsLister = (thirdProvider as StoreProvider)
                    .get() as PaymentMethodsLister
                return AvailablePaymentMethods(
                    paymentCreditCardRepository,
                    paypalRepository,
                    paymentMethodsLister,
                )
            }
            23 -> {
                // ChecklistDependencyProvider is the alias for
                // app.trip.checklist.DependencyProvider, distinct from both
                // inject.DependencyProvider and app.telneno.DependencyProvider.
                val softUpdateDismissalPresenter = (firstProvider as ChecklistDependencyProvider)
                    .get() as SoftUpdateDismissalPresenter
                val buildConfigWrapper = (secondProvider as SwitchingProvider)
                    .get() as BuildConfigWrapper
                val eventLogger = (thirdProvider as SwitchingProvider).get() as EventLogger
                // Only the analytics property of the EventLogger is used, wrapped in a new
                // SendAppUpdateClickAnalytics. SoftUpdateCoordinator is the alias for
                // app.viewmodel.SoftUpdateViewModel.
                return SoftUpdateCoordinator(softUpdateDismissalPresenter, buildConfigWrapper, SendAppUpdateClickAnalytics(eventLogger.analytics))
            }
            24 -> {
                val consentRunner = firstProvider.get() as ConsentRunner
                val appFlavorResolver = (secondProvider as SwitchingProvider)
                    .get() as AppFlavorResolver
                // The unqualified ServiceProvider resolves to the one in this package. Index 26
                // uses app.di9.ServiceProvider and index 28 uses app.di2.ServiceProvider.
                val indianLocaleChecker = (thirdProvider as ServiceProvider).get() as IndianLocaleChecker
                return CaldaLioViewModel(consentRunner, appFlavorResolver, indianLocaleChecker)
            }
            25 -> {
                // Both ProviderFactory inputs read a RideDetailsRepository upstream. The first
                // must use index 14, which yields app.batch.RideStoreHolder, and the second index
                // 27, which yields ride.RideStoreHolder. Swapping them makes both casts fail.
                val rideStoreHolder = (firstProvider as ProviderFactory).get() as RideStoreHolder
                val rideGkStoreHolder = (secondProvider as ProviderFactory)
                    .get() as RideGkStoreHolder
                val trackingClockHolder = (thirdProvider as AppServiceFactory)
                    .get() as TrackingClockHolder
                val tracker = Tracker(15)
                return ElnoViaCoordinator(rideStoreHolder, rideGkStoreHolder, trackingClockHolder, tracker)
            }
            26 -> {
                // firstProvider must be a ServiceFactory3 whose index lies outside 0 to 28, since
                // only the default branch returns a StationItemMapper. secondProvider must be a
                // ServiceFactory3 with index 28, the TimetableDependencies branch.
                val stationItemMapper = (firstProvider as ServiceFactory3)
                    .get() as StationItemMapper
                // Registry and ComponentDispatcher are built here with fixed arguments. They sit
                // between provider results in the JourneyDependencies argument order.
                val registry = Registry(15, 0.toByte())
                val timetableDependencies = (secondProvider as ServiceFactory3).get() as TimetableDependencies
                val componentDispatcher = ComponentDispatcher(14)
                val tripDurationDependencies = (thirdProvider as app.di9.ServiceProvider)
                    .get() as TripDurationDependencies
                return JourneyDependencies(
                    stationItemMapper,
                    registry,
                    timetableDependencies,
                    componentDispatcher,
                    tripDurationDependencies,
                )
            }
            27 -> {
                val priceFormatter = (firstProvider as ServiceFactory2).get() as PriceFormatter
                val contextHolder = (secondProvider as PreferenceProviderFactory)
                    .get() as ContextHolder
                val stringResolver = (thirdProvider as DependencyProvider).get() as StringResolver
                return ConfirmationViewModel(priceFormatter, contextHolder, stringResolver)
            }
            28 -> {
                val context = firstProvider.get() as Context
                val durationFormatter = (secondProvider as app.di2.ServiceProvider)
                    .get() as DurationFormatter
                // thirdProvider is used uncast, so any inject.DependencyProvider yielding a
                // ThemeColorResolver fits.
                val themeColorResolver = thirdProvider.get() as ThemeColorResolver
                return TimetableDependencies(context, durationFormatter, themeColorResolver)
            }
            else -> {
                // This branch runs for every index other than 0 through 28. Index 26 depends on it
                // through its first provider.
                val context = firstProvider.get() as Context
                val tripTimeFormatter = (secondProvider as TripTimeFormatterProvider)
                    .get() as TripTimeFormatter
                val platformNumberFormatter = (thirdProvider as PlatformNumberProvider)
                    .get() as PlatformNumberFormatter
                // The CheckoutComponentAdapter is created fresh per call rather than obtained from
                // a provider.
                val checkoutComponentAdapter = CheckoutComponentAdapter(3)
                return StationItemMapper(
                    context,
                    tripTimeFormatter,
                    platformNumberFormatter,
                    checkoutComponentAdapter,
                )
            }
        }
    }
}
