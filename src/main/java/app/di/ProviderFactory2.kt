/*
 * Supplies one object per get() call, chosen by factoryIndex from recipes numbered 0 to 28, plus a
 * fallback for every other number. Most recipes cast source to a provider type, call its get(),
 * cast that result to the dependency the built object needs, and wrap it in a new holder or
 * use-case object. Indexes 2, 11, 19, 22 and the fallback only check source's type and build their
 * value without reading it. Nothing is cached, so each call builds a fresh object, except index
 * 19, which returns Adjust's shared instance. One ProviderFactory2 can serve as another's source,
 * as indexes 6 and 20 expect.
 */
package app.di

import app.analytics4.DatadogSetup
import analytics.events.AnalyticsProviderFactory
import app.applicationid.ApplicationIdHolder
import app.availability.RtiRideStoreHolder
import app.booking.store.PassengerLocalStoreProvider
import app.booking.store.ReservationTokenReader
import app.booking.store.TurkishFormHolder
import braze.BrazeGuardHolder
import app.braze2.BrazeUserAliasHolder
import app.checkout.adapters.CountryNameMapper
import app.checkout.adapters.FeatureHandler
import app.checkout.di.CheckoutDiHolder
import app.config4.BuildConfigResetter
import app.config4.BuildVariantResolver
import app.connection.ConnectionDetailsHolder
import app.core.CoreHolder
import app.core.WelvoLiaAlarmScheduler
import countries.CountryCatalog
import countries.CountryConfig
import app.country.ui.CountryPickerViewModel
import app.datadog2.DatadogConfigProvider
import app.di2.ServiceProvider
import app.di3.SerializerFactory
import app.di4.AppVariantProvider
import app.di4.DebugBuildProvider
import app.di4.ObjectFactory
import app.di4.ViewModelHolder
import app.di5.AppServiceFactory
import app.di7.SwitchingProvider
import app.factory.DependencyFactory
import ticket.display.FlavorConfig
import di.provider.Provider2 as Gate
import di.provider.Provider2
import app.links.ShortLinkResolver
import app.map.marker.LegMarkerProvider
import map.marker.LegMarkersHolder
import map.marker.VehicleMarkerHolder
import app.mapping.PaymentModelAdapter
import app.more2.MoreNavigationHolder
import app.order.notifications.FetchOrderUseCase
import app.order.notifications.GetOrderHolder
import app.order.notifications.OrderUpdateChecker
import app.order.notifications.OrderTripMapper as PaymentRetryBindingBase
import app.order.notifications.TicketUpdatesStoreHolder
import app.orders.NewStationsWarning
import orders.checklist.GetChecklistItems
import app.orders.sync.TripChecker
import payment3.ZenleRioEligibility
import payment3.UserLocation
import di.provider.Provider2 as PaymentSwitchingProvider
import app.provider3.NotificationSettingsOpener
import app.rebooking.CaldaLioLauncher
import remoteconfig.RemoteConfig2
import app.reservation.ReservationTokenHolder
import reservation.payment.PreferenceProviderFactory
import search.ui.SearchRemoteConfigFlags
import search2.RouteResolver
import di.provider.Provider2 as RouteResolverProvider
import app.serialization.EnumSerializer
import app.storage.ServiceFactory as StorageServiceFactory
import app.telneno.DependencyProvider
import ticketdetails.ProviderFactory
import travel.JourneyConnections
import app.trip.checklist.TripChecklistStoreWrapper
import di.provider.Provider2 as TripCheckerProvider
import browser.TrustedWebActivityResolver
import browser.TwaProviderHolder
import app.util2.ProxyHandler
import com.adjust.sdk.Adjust
import com.adyen.checkout.components.core.PaymentMethod
import de.braberio.network.entity.ancillaryoffer.RemoteConfig

/**
 * Both values are fixed at construction and read only inside get(). A source whose type does not
 * match the index's cast fails later, with ClassCastException at get(), not here.
 */
class ProviderFactory2(
    val factoryIndex: Int,
    val source: Any
) : Provider2 {

    // The first argument is not used.
    constructor(module: Any?, source: Provider2, factoryIndex: Int) : this(factoryIndex, source)

    /**
     * An unlisted index, such as 29 or -1, lands in else, which needs a FeatureHandler source.
     * Every `as` here throws ClassCastException when source or its get() result has another type,
     * so index and source must be paired correctly when the instance is created.
     */
    override fun get(): Any {
        when (factoryIndex) {
            0 -> {
                val serviceImpl = (source as NativeRootLib).get()
                return WebBookingConfig(getWebBookingUrl = serviceImpl as WebBookingUrlBuilder)
            }

            1 -> {
                val node = (source as ServiceFactory3).get()
                return WebBookingHostHolder(getWebBookingHost = node as ShopHostResolver)
            }

            2 -> {
                // A bare cast statement: it only checks that source is a ShortLinkResolver,
                // throwing otherwise; the returned object is built without it.
                source as ShortLinkResolver
                return PaymentRetryBindingBase()
            }

            3 -> {
                val flavorMapping = (source as ServiceFactory3).get()
                return TwaProviderHolder(getTwaProvider = flavorMapping as TrustedWebActivityResolver)
            }

            4 -> {
                val digitCount = (source as ObjectFactory).get()
                return ViewModelHolder(digitCount as DebugBuildProvider)
            }

            5 -> {
                val input = (source as SwitchingProvider).get()
                return AppVariantProvider(buildVariant = input as BuildVariantResolver)
            }

            6 -> {
                // Expects another ProviderFactory2 whose get() yields a CountryConfig, which index
                // 10 builds. For example, ProviderFactory2(6, ProviderFactory2(10, catalogSource))
                // returns a CountryPickerViewModel over a fresh CountryConfig.
                val filterRuleProvider = (source as ProviderFactory2).get()
                return CountryPickerViewModel(getCountryPickerItems = filterRuleProvider as CountryConfig)
            }

            7 -> {
                // TripCheckerProvider is an alias of Provider2, so any Provider2, including a
                // ProviderFactory2, passes this cast; only the result cast to TripChecker checks
                // the type. The same holds for the PaymentSwitchingProvider, RouteResolverProvider
                // and Gate casts.
                val widget = (source as TripCheckerProvider).get()
                return RtiRideStoreHolder(rtiRideStore = widget as TripChecker)
            }

            8 -> {
                val dependencyFactory = (source as StorageServiceFactory).get()
                return BrazeUserAliasHolder(addBrazeUserAlias = dependencyFactory as BrazeGuardHolder)
            }

            9 -> {
                val providerFactory = (source as PreferenceProviderFactory).get()
                return ReservationTokenHolder(helper = providerFactory as ReservationTokenReader)
            }

            10 -> {
                val adyenConfigProvider = (source as DependencyFactory).get()
                // The catalog comes from source, while a new CountryNameMapper(21) supplies
                // getDefaultLocales on every call.
                return CountryConfig(
                    catalog = adyenConfigProvider as CountryCatalog,
                    getDefaultLocales = CountryNameMapper(21)
                )
            }

            11 -> {
                // Type check only; the LuggageType serializer is built the same way whatever the
                // holder contains.
                source as CheckoutDiHolder
                return EnumSerializer(
                    type = RemoteConfig.LuggageType::class.java,
                    unknownValue = RemoteConfig.LuggageType.UNSUPPORTED,
                )
            }

            12 -> {
                val listenerFactory = (source as AppServiceFactory).get()
                return OrderUpdateChecker(ticketUpdated = listenerFactory as TicketUpdatesStoreHolder)
            }

            13 -> {
                val blueEndpoint = (source as NativeRootLib).get()
                return GetOrderHolder(getOrder = blueEndpoint as FetchOrderUseCase)
            }

            14 -> {
                val remoteConfig = (source as SwitchingProvider).get()
                return SearchRemoteConfigFlags(getRemoteConfig = remoteConfig as RemoteConfig2)
            }

            15 -> {
                val service = (source as PaymentSwitchingProvider).get()
                return ApplicationIdHolder(getApplicationId = service as BuildConfigResetter)
            }

            16 -> {
                val client = (source as AnalyticsProviderFactory).get()
                return CoreHolder(client as WelvoLiaAlarmScheduler)
            }

            17 -> {
                val handler = (source as PaymentSwitchingProvider).get()
                return ZenleRioEligibility(isZenleRioEnabled = handler as UserLocation)
            }

            18 -> {
                val dateMapper = (source as ServiceProvider).get()
                return JourneyConnections(getConnectionDetails = dateMapper as ConnectionDetailsHolder)
            }

            19 -> {
                source as PaymentModelAdapter
                // The source cast is only a type check. The returned object is the Adjust SDK's
                // shared default instance, so repeated calls give the same object rather than a
                // new one.
                return Adjust.getDefaultInstance()
            }

            20 -> {
                // Source must be a ProviderFactory2 producing a LegMarkersHolder, which is what
                // index 21 returns. ProviderFactory2(20, ProviderFactory2(21, f)) therefore gives
                // a LegMarkerProvider over the vehicle markers that f supplies.
                val markers = (source as ProviderFactory2).get()
                return LegMarkerProvider(markers = markers as LegMarkersHolder)
            }

            21 -> {
                val option = (source as DependencyFactory).get()
                return LegMarkersHolder(getLegMarkers = option as VehicleMarkerHolder)
            }

            22 -> {
                source as ProxyHandler
                // A new PaymentMethod on each call with only its type set; the ProxyHandler cast
                // just checks source.
                return PaymentMethod().apply { type = "scheme" }
            }

            23 -> {
                val store = (source as DependencyProvider).get()
                return GetChecklistItems(getTripChecklist = store as TripChecklistStoreWrapper)
            }

            24 -> {
                val configGroup = (source as PreferenceProviderFactory).get()
                return TurkishFormHolder(isTurkishForm = configGroup as PassengerLocalStoreProvider)
            }

            25 -> {
                val viewModelFactory = (source as ProviderFactory).get()
                return MoreNavigationHolder(settingsOpener = viewModelFactory as NotificationSettingsOpener)
            }

            26 -> {
                val externalService = (source as RouteResolverProvider).get()
                return CaldaLioLauncher(getCountryPassengerRuleCodes = externalService as RouteResolver)
            }

            27 -> {
                val modelMapping = (source as SerializerFactory).get()
                return DatadogConfigProvider(datadogConfigStore = modelMapping as DatadogSetup)
            }

            28 -> {
                val lookupRegistry = (source as Gate).get()
                // The Gate result is passed positionally as a FlavorConfig; like index 4's
                // ViewModelHolder and index 16's CoreHolder, this constructor takes its single
                // dependency without a named argument.
                return NewStationsWarning(lookupRegistry as FlavorConfig)
            }

            else -> {
                source as FeatureHandler
                // Fallback for every index outside 0 to 28: source must be a FeatureHandler, and
                // the result is a new PaymentMethod with only its type set.
                return PaymentMethod().apply { type = "ideal" }
            }
        }
    }
}
