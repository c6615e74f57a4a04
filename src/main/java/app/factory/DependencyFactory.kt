/*
 * Builds one object per get() call, choosing among recipes for ids 0 to 28 and a fallback by
 * switchId. Most branches cast both sources to the provider type they expect, call get() on each,
 * cast the results to the constructor's parameter types and construct the object; id 8 returns a
 * string, id 17 reads a value property and id 20 passes a source on unresolved. The constructors
 * check nothing, so a wrong source type only surfaces as a ClassCastException when get() reaches
 * its branch. Id 1 chains: its two DependencyFactory sources must yield the PriceLabels and
 * QuantityPriceFormatter that only ids 2 and 3 build here.
 */
package app.factory

import android.content.Context
import android.webkit.WebSettings
import app.adyen.InstallmentDependencies
import announcement.DynamicAnnouncementBannerController
import app.availability.RtiAvailabilityUseCase
import app.availability.RtiStatusRepository
import app.booking.store.InvoiceStoreHolder
import app.booking.store.ChileChecker
import app.booking.store.PaymentMethodResolver
import app.booking.store.ReservationCleaner
import app.booking2.ProviderHolder
import app.braze2.BrazeUserDeviceHolder
import app.carrier2.CarrierItemState
import app.carrier2.ResponseHolder
import app.cart4.DonationUiModel
import app.cart5.CartDependencies
import app.cart5.ReservationClearer
import app.checkout2.InvoiceDataShortInformation
import app.config4.CountryNameProvider
import app.config4.UserLocationHolder
import app.consent.flow2.ConsentRunner
import di.provider.Provider2 as Lookup
import di.provider.Provider2 as ComponentProvider
import app.di.ModuleProvider
import app.di.ProviderFactory
import app.di.ProviderFactory2
import app.di.ServiceFactory2
import app.di.ServiceFactory3
import app.di5.AppServiceFactory
import app.di7.CurrencyStoreHolder
import app.di7.IndianCurrencyCheck
import app.di7.SwitchingProvider
import app.di9.LoadingViewModel
import app.distance.DistanceFormatter
import app.distance.DistanceUnitProvider
import app.featureflag.RemoteConfigFetcher
import app.interview.AnnouncementStoreHolder
import app.links.ShortLinkResolver
import app.order.notifications.CancelOrderNotifications
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.LocalOrderStoreHolder
import app.order.notifications.LocalOrderStoreReference
import app.order.notifications.OrderFetcher
import app.order.notifications.OrderProcessor
import app.order.notifications.OrderStoreHolder
import app.order.notifications.OrderUnsubscriber
import app.order.notifications.OrderUpdateChecker
import app.order.notifications.OrderUpdatesProcessor
import app.order.notifications.PdfDownloader
import app.orders.sync.DepartureNotificationSync
import app.orders.sync.TimetableRequest as ExpandableTextBinding
import app.orders.sync.ExtendedReportPipeline
import app.orders.sync.OrderRepository
import app.orders.sync.TripChecker
import app.prefs5.IntPreference
import app.resource.ids.PluralStringFormatter
import app.rti.RouteKey
import app.rti.RtiNotificationIntents
import app.search.StationSearchHolder
import app.search.results.ResultsViewModel
import app.station.JourneyDependencies
import app.stations.StationSearchViewModel
import app.storage.ServiceFactory
import app.storage.StringPreference
import app.ticket3.TicketGrouper
import app.ticket3.TicketStatusResolver
import app.ticket3.TicketUpdateChecker
import app.ui.state.NoOpTracker
import braze.BrazeGuardHolder
import inject.DependencyProvider
import di.provider.Provider2 as InstanceProvider
import javax.inject.Provider
import di.provider.Provider2
import di.provider.ValueProvider
import app.di2.ServiceProvider
import di.provider.Provider2 as StatusProvider
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import app.orders.sync.PreferenceStore as DepartureNotificationPreference
import app.geofencing.LocationAccessRequestPreference
import payment3.GetRecentAdyenCreditCardSavedPaymentSummary
import payment3.GetRecentPayPalSavedPaymentSummary
import di.provider.Provider2 as PaymentMethodProvider
import payment3.PaymentMethodSelector2
import payment3.PaymentMethodResolver as PaymentMethodSource
import di.provider.Provider2 as PaymentSwitchingProvider
import payment3.SavedPaymentSummaryProvider
import price.PriceFormatter
import price.HtmlPriceFormatter
import remoteconfig.RemoteConfig2
import remoteconfig.RemoteConfigValue
import reservation.payment.PreferenceProviderFactory
import elnovia.TripInfoProvider
import theme.StringResolver
import app.time.Clock2
import travel.JourneyConnections

/**
 * Implements Provider2, so an instance can itself serve as another DependencyFactory's source, as
 * id 1 requires.
 */
internal class DependencyFactory : Provider2 {
    /**
     * Chooses the branch in get(); it is a val set once, so each instance always builds the same
     * kind of result.
     */
    private val switchId: Int
    /**
     * Declared as DependencyProvider, so branches such as 6, 10 and 24 call get() on it with no
     * provider cast and cast only the result.
     */
    private val secondSource: DependencyProvider
    /**
     * Typed Any? because branches cast it to many unrelated provider types; id 20 hands it on as a
     * DependencyProvider without calling get().
     */
    private val firstSource: Any?

    constructor(secondSource: Provider2, firstSource: InstanceProvider, switchId: Int) {
        // Stores the arguments as given; no source is checked or resolved until get() runs.
        this.switchId = switchId
        this.secondSource = secondSource
        this.firstSource = firstSource
    }

    /**
     * Takes the sources in the opposite order to the first constructor but fills the same fields,
     * so firstSource comes first here.
     */
    constructor(firstSource: Any?, secondSource: DependencyProvider, switchId: Int) {
        this.switchId = switchId
        this.firstSource = firstSource
        this.secondSource = secondSource
    }

    // The owner argument is not kept; both sources are providers.
    constructor(owner: Any?, firstSource: DependencyProvider, secondSource: DependencyProvider, switchId: Int) {
        this.switchId = switchId
        this.firstSource = firstSource
        this.secondSource = secondSource
    }

    /**
     * Needed for the ValueProvider cast in id 17. Every other cast here is
     * to a plain type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any = when (switchId) {
        // Each call to get() resolves the sources again and runs the constructor again; nothing is
        // cached in this class.
        0 -> LuggageAllowanceViewModel(
            (firstSource as InstanceProvider).get() as StringResolver,
            (secondSource as PreferenceProviderFactory).get() as ChileChecker,
        )
        // A nested factory with the wrong switchId fails here, on the PriceLabels or
        // QuantityPriceFormatter result cast, unless its own source casts fail first.
        1 -> ExtraLuggageState(
            (firstSource as DependencyFactory).get() as PriceLabels,
            (secondSource as DependencyFactory).get() as QuantityPriceFormatter,
        )
        // The third argument is created here rather than taken from a source, so changing it means
        // editing this branch.
        2 -> PriceLabels(
            (firstSource as InstanceProvider).get() as StringResolver,
            (secondSource as ServiceFactory2).get() as PriceFormatter,
            NoOpTracker(3),
        )
        // Like id 23, takes a Context from a DependencyProvider first source; the cast fails if
        // that source returns any other type.
        3 -> QuantityPriceFormatter(
            (firstSource as DependencyProvider).get() as Context,
            (secondSource as ServiceFactory2).get() as PriceFormatter,
        )
        4 -> DepartureNotificationSync(
            (firstSource as DependencyProvider).get() as DepartureNotificationPreference,
            (secondSource as InstanceProvider).get() as LocalOrderStoreReference,
        )
        // Here firstSource is cast to javax.inject.Provider rather than a di provider type, as are
        // id 9's first source and id 26's second.
        5 -> ExpandableTextBinding(
            (firstSource as Provider<*>).get() as LocationAccessRequestPreference,
            (secondSource as SwitchingProvider).get() as RemoteConfig2,
        )
        6 -> TripChecker(
            (firstSource as AppServiceFactory).get() as LocalOrderStoreHolder,
            secondSource.get() as Clock2,
        )
        7 -> OrderFetcher(
            (firstSource as DependencyProvider).get() as ExtendedReportPipeline,
            (secondSource as ComponentProvider).get() as OrderProcessor,
        )
        // Returns the default WebView user-agent string instead of constructing an object;
        // secondSource is resolved before the firstSource cast, so its get() still runs when that
        // cast fails.
        8 -> run {
            val context = secondSource.get() as Context
            // The module instance is only checked, not used.
            (firstSource as ShortLinkResolver)
            WebSettings.getDefaultUserAgent(context)
        }
        9 -> RtiAvailabilityUseCase(
            (firstSource as Provider<*>).get() as TripInfoProvider,
            (secondSource as ServiceFactory).get() as RtiStatusRepository,
        )
        10 -> BrazeUserDeviceHolder(
            (firstSource as ServiceFactory).get() as BrazeGuardHolder,
            secondSource.get() as StringPreference,
        )
        11 -> ResultsViewModel(
            (firstSource as ProviderFactory2).get() as JourneyConnections,
            secondSource.get() as IoDispatcher,
        )
        12 -> InvoiceDataShortInformation(
            (firstSource as Lookup).get() as InvoiceStoreHolder,
            (secondSource as PaymentSwitchingProvider).get() as CountryNameProvider,
        )
        13 -> OrderUpdatesProcessor(
            (firstSource as DependencyProvider).get() as OrderRepository,
            (secondSource as ProviderFactory2).get() as OrderUpdateChecker,
        )
        14 -> OrderUnsubscriber(
            (firstSource as DependencyProvider).get() as OrderRepository,
            (secondSource as AppServiceFactory).get() as CancelOrderNotifications,
        )
        15 -> DownloadPdfUseCase(
            (firstSource as InstanceProvider).get() as PdfDownloader,
            (secondSource as InstanceProvider).get() as OrderStoreHolder,
        )
        16 -> DynamicAnnouncementBannerController(
            (firstSource as AppServiceFactory).get() as AnnouncementStoreHolder,
            secondSource.get() as ConsentRunner,
        )
        // Reads the value property instead of calling get(), and resolves secondSource before
        // firstSource because Kotlin evaluates arguments in order.
        17 -> CarrierItemState(
            (secondSource as ValueProvider).value as ResponseHolder,
            (firstSource as InstanceProvider).get() as StringResolver,
        )
        18 -> StationSearchViewModel(
            (firstSource as ProviderFactory).get() as StationSearchHolder,
            secondSource.get() as IoDispatcher,
        )
        19 -> TicketGrouper(
            (firstSource as StatusProvider).get() as TicketStatusResolver,
            (secondSource as ServiceFactory3).get() as TicketUpdateChecker,
        )
        // The first source itself, not its get() result, is passed in, so the fetcher receives the
        // DependencyProvider and firstSource must implement it.
        20 -> RemoteConfigFetcher(
            firstSource as DependencyProvider,
            (secondSource as SwitchingProvider).get() as RemoteConfigValue,
        )
        // Argument order puts secondSource first, so its get() runs before firstSource's.
        21 -> DonationUiModel(
            (secondSource as ServiceFactory2).get() as HtmlPriceFormatter,
            (firstSource as InstanceProvider).get() as StringResolver,
        )
        22 -> IndianCurrencyCheck(
            (firstSource as DependencyProvider).get() as CurrencyStoreHolder,
            (secondSource as PaymentSwitchingProvider).get() as UserLocationHolder,
        )
        23 -> DistanceFormatter(
            (firstSource as DependencyProvider).get() as Context,
            (secondSource as ServiceProvider).get() as DistanceUnitProvider,
        )
        24 -> PaymentMethodResolver(
            (firstSource as ServiceFactory).get() as PaymentMethodSelector2,
            secondSource.get() as ProviderHolder,
        )
        // Both sources are cast to the same provider type; only the result casts tell the card
        // summary source from the PayPal one, so swapping them fails at get().
        25 -> SavedPaymentSummaryProvider(
            (firstSource as PaymentSwitchingProvider).get() as GetRecentAdyenCreditCardSavedPaymentSummary,
            (secondSource as PaymentSwitchingProvider).get() as GetRecentPayPalSavedPaymentSummary,
        )
        26 -> RouteKey(
            (firstSource as PreferenceProviderFactory).get() as RtiNotificationIntents,
            (secondSource as Provider<*>).get() as IntPreference,
        )
        27 -> LoadingViewModel(
            (firstSource as ServiceFactory3).get() as JourneyDependencies,
            (secondSource as PaymentSwitchingProvider).get() as PluralStringFormatter,
        )
        // Ids not listed, including negatives and anything above 28, fall through to the branch
        // below and build InstallmentDependencies rather than failing.
        28 -> ReservationClearer(
            (firstSource as ServiceProvider).get() as CartDependencies,
            (secondSource as ModuleProvider).get() as ReservationCleaner,
        )
        else -> InstallmentDependencies(
            (firstSource as InstanceProvider).get() as StringResolver,
            (secondSource as PaymentMethodProvider).get() as PaymentMethodSource,
        )
    }
}
