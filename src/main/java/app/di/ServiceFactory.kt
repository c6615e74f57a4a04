/*
 * Builds a new object on each get() call, choosing its type by providerId from 0 to 28; any other
 * value, negative ones included, builds a ParcelMeasure. Each branch casts the four injected
 * providers' results to the types that constructor needs, so a slot wired with the wrong provider
 * fails with a cast exception only when get() runs. The secondary constructors either drop a
 * leading argument or fix the id (4, 19 or 28) and reorder their parameters into the four slots.
 * Some branches expect a slot to hold another ServiceFactory, so factories chain, and no branch
 * caches what it builds.
 */
package app.di

import di.provider.Provider2 as ServiceComponentProvider
import di.provider.Provider2 as HostComponentProvider
import di.provider.Provider2 as FeatureComponentProvider
import di.provider.Provider2 as BrowserComponentProvider
import di.provider.Provider2 as AppComponentProvider
import android.app.Application
import android.content.Context
import app.pricing.ActionHandler
import com.adyen.checkout.core.Environment as AdyenEnvironment
import app.adyen.CardBrandType
import app.adyenconfig.AdyenConfigBuilder
import app.checkout.CheckoutModule
import com.adyen.checkout.core.internal.util.ClientKeyPatterns
import app.alarmmodule.TripAlarmModule
import app.consent.flow2.ConsentRunner
import theme.ThemeType as BrazeApiKeyProvider
import app.brand.details.BrandDetailsViewModel
import app.brand.details.SearchViewModel
import app.brandremote.BrandRemoteStore
import di.provider.Provider2 as BrandRemoteStoreProvider
import app.brandrepo.BrandRepository
import di.provider.Provider2 as BrandRepositoryProvider
import browser.ActiveBrowserTracker
import browser.BrowserSupportDependencies
import browser.PackageVersionReader
import browser.SupportedBrowsersHolder
import browser.TwaProviderHolder
import app.config.BrowserSupportConfig
import app.parcel3.CardComponentConfig
import app.card.InstallmentConfig
import app.card.InstallmentOptions
import cart.CartProvider
import cart.CartProvider as CartRepository
import app.core.WelvoLiaAlarmScheduler
import app.cartconfig.CartSettings
import di.provider.Provider2 as CartComponentProvider
import app.cartflow.CartViewModel
import app.consent.ConsentHolder
import di.provider.Provider2 as CheckoutFlowProvider
import di.provider.Provider2 as CheckoutProvider
import di.provider.Provider2 as CheckoutStateProvider
import app.factory.DonationViewModel as DonationState
import app.factory.ExtraLuggageState
import app.factory.LuggageAllowanceViewModel as ExtrasSelection
import app.factory.ExtrasUiModel
import app.factory.SmsReservationViewModel as SmsReservationState
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher
import kotlinx.coroutines.CoroutineScope as TaskScope
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.BuildConfigReader
import app.config4.BuildConfigResetter
import app.config4.BuildConfigWrapper
import app.connectiondetails.ConnectionDetailsStore
import app.analytics.adjust.ConsentSync
import di.provider.Provider2 as CoreSwitchingProvider
import app.deeplink.DeepLinkViewModel
import app.deeplink.DeepLinksHandler
import app.deeplink.RedirectDependencies
import reservation.payment.FirstOrderPreference as EventService
import di.provider.Provider2 as FeatureProvider
import app.welvolia.CloseFlowAction
import app.welvolia.WelvoLiaLifecycleCallbacks
import price.SmallCentsPriceFormatter as AmountFormatter
import price.HtmlPriceFormatter as CurrencyFormatter
import price.PriceFormatter
import inject.DependencyProvider as ObjectFactory
import di.provider.Provider2 as ScopedProvider
import di.provider.ValueProvider
import search.navigation.InputFieldHost
import app.di4.BuildInfo
import app.di4.InstallationIdProvider
import di.provider.Provider2 as LifecycleProvider
import location.GeofencingNotificationsStoreHolder as LocationProvider
import app.luggage2.LuggageContext
import app.luggage2.LuggageFormatter
import app.measure.ParcelMeasure
import app.measure.ParcelMeasureSettings
import di.provider.Provider2 as MeasureProvider
import app.ui.state.NoOpTracker
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.FetchOrderUseCase
import app.order.notifications.OrderNotificationsSetup
import app.order.notifications.OrderProcessor
import app.order.notifications.OrderSyncer
import app.order.notifications.OrderUnsubscriber
import app.order.notifications.OrderUpdateChecker
import app.order.notifications.OrderUpdatesProcessor
import app.order.notifications.LocalOrderStoreProvider as RefreshCheckoutRoutine
import app.order.notifications.StationHandoutSurveyStopsReader
import app.order.notifications.StationSearch
import app.reservation2.ReservationTracker as OrderNotificationChecker
import app.orders.sync.ExtendedReportPipeline
import app.orders.sync.OrderRepository
import app.checkout.OrderTracker
import di.provider.Provider2 as ConfigSwitchingProvider
import payment3.PaymentMethodResolver
import payment3.PaymentMethodSelector
import di.provider.Provider2 as PaymentSwitchingProvider
import app.payment5.PaymentMethod3 as PaymentMethod
import di.provider.Provider2 as PlatformProvider
import app.postbooking.PostBookingLuggageStore
import app.postbooking.PostBookingLuggageUrlProvider
import app.prefs.StationHandoutSurveyFlags
import app.product.ProductTypeResolver
import search2.ProductLabelFormatter
import search2.RouteResolver
import di.provider.Provider2 as RouteResolverProvider
import inject.DependencyProvider
import app.push.braze.ThemeSettings
import remoteconfig.RemoteConfig2 as RemoteConfig
import app.reservation.ReservationViewModel
import search.ui.PriceFormatter as SearchPriceFormatter
import search.ui.SearchRemoteConfigFlags
import search.ui.SearchResultDependencies
import app.ui.model.CapacityStateHolder as SearchFilterState
import app.checkout5.CheckoutMapper as SeatDataFactory
import seatreservation.SeatReservationDependencies as SeatMapRepository
import seatreservation.SeatReservationViewModel
import serialization.Serializer
import di.provider.Provider2 as AppServiceProvider
import app.di7.CurrencyStoreHolder
import app.di7.ForceUpdateChecker
import di.provider.Provider2 as SettingsSwitchingProvider
import app.di7.SoftUpdateDismissalHolder
import app.di7.SoftUpdateDismissalManager
import di.provider.Provider2 as SharedProvider
import app.station2.StationLocationViewModel
import app.core3.AppContextHolder
import app.booking2.FeatureFlags
import theme.StringResolver
import app.support2.TripAlarmScheduler
import geofence.GeofenceChecker as OrderSupportCommunicator
import app.text.DurationFormatter
import app.token.AppTokenProvider
import analytics.events.TrackerInitializer as ClientInfoProvider
import analytics.events.InstallIdHolder
import di.provider.Provider2 as TrackingComponentProvider
import di.provider.Provider2 as TripComponentProvider
import app.trip.TripDataProvider
import app.trip.TripStoreHolder
import trip.detail.TripViewModel
import app.tripdate.TripDateLabelFormatter
import app.tripmapping.TripDetailsMapper
import app.tripmapping.TripMapper
import checkout.CheckoutComponentAdapter as TripPreferences
import app.ui.UpdateController
import androidx.work.WorkManager as WorkScheduler
import com.adyen.checkout.core.exception.CheckoutException
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.util.regex.Pattern

/** Builds the dependency selected by [providerId] from the four injected providers. */
class ServiceFactory(
    val firstProvider: DependencyProvider,
    val secondProvider: DependencyProvider,
    val thirdProvider: DependencyProvider,
    val fourthProvider: DependencyProvider,
    val providerId: Int,
) : ObjectFactory {

  // The leading argument only selects this overload and is not stored.
  constructor(
      owner: Any?,
      firstProvider: DependencyProvider,
      secondProvider: DependencyProvider,
      thirdProvider: DependencyProvider,
      fourthProvider: DependencyProvider,
      providerId: Int
  ) : this(firstProvider, secondProvider, thirdProvider, fourthProvider, providerId)

  /**
   * Fixes id 4 and passes each parameter on to the slot of the same name, so the settings provider
   * given first lands in the fourth slot, where branch 4 reads its RemoteConfig.
   */
  constructor(
      fourthProvider: SettingsSwitchingProvider,
      firstProvider: DependencyProvider,
      secondProvider: ScopedProvider,
      thirdProvider: DependencyProvider
  ) : this(firstProvider, secondProvider, thirdProvider, fourthProvider, 4)

  // The module argument only selects this overload and is not stored.
  constructor(
      module: TripAlarmModule,
      firstProvider: DependencyProvider,
      secondProvider: AppServiceProvider,
      fourthProvider: SettingsSwitchingProvider,
      thirdProvider: AppServiceProvider
  ) : this(firstProvider, secondProvider, thirdProvider, fourthProvider, 19)

  // The module argument only selects this overload and is not stored.
  constructor(
      module: CheckoutModule,
      secondProvider: DependencyProvider,
      thirdProvider: DependencyProvider,
      firstProvider: ConfigSwitchingProvider,
      fourthProvider: DependencyProvider
  ) : this(firstProvider, secondProvider, thirdProvider, fourthProvider, 28)

  /**
   * providerId is read on every call, so one instance builds the same kind of object each time,
   * and each provider's get() runs once per call in the order the arguments are written.
   */
  override fun get(): Any? {
    // Every ...Provider alias cast here names the same di.provider.Provider2 type, so those casts
    // differ only in name; the cast on each result is what checks that a slot was wired to the
    // right provider.
    when (providerId) {
      // The second slot must yield a CurrencyRegionResolver, the class defined beside this one,
      // which reads the saved search and the user's currency each time it resolves.
      0 -> return Amenity((firstProvider as ConfigSwitchingProvider).get() as AppFlavorResolver,
          (secondProvider as AppComponentProvider).get() as CurrencyRegionResolver,
          (thirdProvider as ServiceComponentProvider).get() as TwaProviderHolder,
          (fourthProvider as SettingsSwitchingProvider).get() as RemoteConfig)

      1 -> {
        // Fetched before the first slot is read, so in this branch the second provider's get()
        // runs before the first provider's.
        val localeSettings = (secondProvider as FeatureComponentProvider).get() as LocaleSettings
        return WebBookingUrlBuilder(firstProvider.get() as ClientInfoProvider,
            (fourthProvider as HostComponentProvider).get() as ShopHostResolver,
            thirdProvider.get() as CurrencyStoreHolder,
            localeSettings)
      }

      // All four slots share one provider type but must return four different checkout models;
      // only the result casts tell them apart.
      2 -> return ExtrasUiModel((firstProvider as CheckoutProvider).get() as ExtrasSelection,
          (secondProvider as CheckoutProvider).get() as ExtraLuggageState,
          (thirdProvider as CheckoutStateProvider).get() as DonationState,
          (fourthProvider as CheckoutFlowProvider).get() as SmsReservationState)

      // SeatDataFactory is built inline with a fixed argument, so this constructor takes five
      // arguments while only four come from providers.
      3 -> return SeatReservationViewModel((firstProvider as CoreSwitchingProvider).get() as StringResolver,
          secondProvider.get() as ConsentRunner,
          (thirdProvider as FeatureComponentProvider).get() as SeatMapRepository,
          SeatDataFactory(8),
          fourthProvider.get() as CurrencyStoreHolder)

      // The fourth slot supplies the first argument; the four-parameter constructor that fixes id
      // 4 fills these slots.
      4 -> return BrowserSupportConfig((fourthProvider as SettingsSwitchingProvider).get() as RemoteConfig,
          firstProvider.get() as Serializer,
          (secondProvider as ScopedProvider).get() as TaskScope,
          thirdProvider.get() as TaskDispatcher)

      // The first slot is used without a provider cast, so any DependencyProvider whose get()
      // returns a Context fits there.
      5 -> return BrowserSupportDependencies(firstProvider.get() as Context,
          (secondProvider as BrowserComponentProvider).get() as SupportedBrowsersHolder,
          (thirdProvider as PlatformProvider).get() as PackageVersionReader,
          (fourthProvider as LifecycleProvider).get() as ActiveBrowserTracker)

      // The first slot must return the WorkManager imported here as WorkScheduler, taken without a
      // provider cast.
      6 -> return OrderTracker(firstProvider.get() as WorkScheduler,
          (secondProvider as AppComponentProvider).get() as OrderNotificationChecker,
          (thirdProvider as ScopedProvider).get() as EventService,
          (fourthProvider as CoreSwitchingProvider).get() as RefreshCheckoutRoutine)

      // Two dispatchers come from the third and fourth slots, so their order decides which
      // dispatcher fills each constructor position.
      7 -> return DeepLinkViewModel(firstProvider.get() as ForceUpdateChecker,
          (secondProvider as CheckoutFlowProvider).get() as DeepLinksHandler,
          thirdProvider.get() as TaskDispatcher,
          (fourthProvider as ScopedProvider).get() as TaskDispatcher)

      // Needs four distinct providers, one per build config part, even though all four share one
      // provider type.
      8 -> return BuildInfo((firstProvider as ConfigSwitchingProvider).get() as BuildConfigResetter,
          (secondProvider as ConfigSwitchingProvider).get() as BuildConfigReader,
          (thirdProvider as ConfigSwitchingProvider).get() as BuildConfigWrapper,
          (fourthProvider as ConfigSwitchingProvider).get() as BuildConfigCleaner)

      9 -> {
        (firstProvider as CoreSwitchingProvider).get()
        // NoOpTracker is created inline with a fixed argument instead of coming from a provider.
        return BrandDetailsViewModel((secondProvider as BrandRemoteStoreProvider).get() as BrandRemoteStore,
            (thirdProvider as BrandRepositoryProvider).get() as BrandRepository,
            NoOpTracker(3),
            fourthProvider.get() as TaskDispatcher)
      }

      // SearchFilterState is created fresh here, so each SearchViewModel gets its own filter state
      // instead of one shared through a provider.
      10 -> return SearchViewModel((firstProvider as CartComponentProvider).get() as CartRepository,
          (secondProvider as CheckoutFlowProvider).get() as SearchResultDependencies,
          SearchFilterState(),
          (thirdProvider as CoreSwitchingProvider).get() as StringResolver,
          (fourthProvider as ServiceComponentProvider).get() as SearchRemoteConfigFlags)

      // The third slot must itself be a ServiceFactory, and only id 12 in this class returns an
      // OrderProcessor, so that nested factory must be built with id 12 or the result cast fails.
      11 -> return FetchOrderUseCase(firstProvider.get() as ExtendedReportPipeline,
          secondProvider.get() as OrderRepository,
          (thirdProvider as ServiceFactory).get() as OrderProcessor,
          (fourthProvider as ServiceComponentProvider).get() as OrderUpdateChecker)

      // Builds the OrderProcessor that branches 11 and 13 obtain through a nested ServiceFactory.
      12 -> return OrderProcessor((firstProvider as FeatureComponentProvider).get() as OrderNotificationsSetup,
          (secondProvider as CheckoutProvider).get() as OrderUnsubscriber,
          (thirdProvider as CheckoutProvider).get() as DownloadPdfUseCase,
          (fourthProvider as ScopedProvider).get() as TripAlarmScheduler)

      // Uses the same first three inputs as branch 11, including the nested id-12 factory; only
      // the fourth slot differs, supplying an OrderUpdatesProcessor.
      13 -> return OrderSyncer(firstProvider.get() as ExtendedReportPipeline,
          secondProvider.get() as OrderRepository,
          (thirdProvider as ServiceFactory).get() as OrderProcessor,
          (fourthProvider as ScopedProvider).get() as OrderUpdatesProcessor)

      // The second and third slots share a provider type but must yield a CurrencyFormatter and an
      // AmountFormatter in that order.
      14 -> return SearchPriceFormatter(firstProvider.get() as Context,
          (secondProvider as AppComponentProvider).get() as CurrencyFormatter,
          (thirdProvider as AppComponentProvider).get() as AmountFormatter,
          (fourthProvider as PlatformProvider).get() as DurationFormatter)

      15 -> return ActionHandler((firstProvider as AppComponentProvider).get() as PriceFormatter,
          (secondProvider as FeatureProvider).get() as LuggageFormatter,
          (thirdProvider as CoreSwitchingProvider).get() as StringResolver,
          fourthProvider.get() as ConsentRunner)

      // TripMapper comes from a SharedProvider, while both trip data inputs come from
      // FeatureProvider slots.
      16 -> return TripDetailsMapper((firstProvider as FeatureProvider).get() as TripDataProvider,
          (secondProvider as FeatureProvider).get() as TripStoreHolder,
          (thirdProvider as SharedProvider).get() as TripMapper,
          (fourthProvider as CoreSwitchingProvider).get() as StringResolver)

      17 -> {
        val context = firstProvider.get() as Context
        val analytics = secondProvider.get() as ConsentRunner
        val dismissalHolder = (thirdProvider as SharedProvider).get() as SoftUpdateDismissalHolder
        val dismissalManager = (fourthProvider as SharedProvider).get() as SoftUpdateDismissalManager
        // A new app update manager is created from the context on every get() instead of coming
        // from a provider.
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        return UpdateController(appUpdateManager, analytics, dismissalHolder, dismissalManager)
      }

      // The fourth slot must be a ServiceFactory, and only id 20 here returns a
      // ReservationViewModel, so that nested factory needs id 20; the third slot is read through
      // its value property, not get().
      18 -> return CartViewModel(firstProvider.get() as ConsentHolder,
          secondProvider.get() as CartProvider,
          (thirdProvider as ValueProvider).value as CartSettings,
          (fourthProvider as ServiceFactory).get() as ReservationViewModel)

      // Remote config comes from the fourth slot and the communicator from the third, which
      // matches the TripAlarmModule constructor that fixes id 19 and takes the fourth provider
      // before the third.
      19 -> return TripAlarmScheduler(firstProvider.get() as Context,
          (secondProvider as AppServiceProvider).get() as LocationProvider,
          (fourthProvider as SettingsSwitchingProvider).get() as RemoteConfig,
          (thirdProvider as AppServiceProvider).get() as OrderSupportCommunicator)

      20 -> return ReservationViewModel((firstProvider as FeatureProvider).get() as LuggageContext,
          (secondProvider as AppComponentProvider).get() as PriceFormatter,
          thirdProvider.get() as ConsentRunner,
          (fourthProvider as CoreSwitchingProvider).get() as StringResolver)

      // Two arguments are built inline with fixed numbers, so only four of the six come from
      // providers.
      21 -> return TripViewModel(TripDateLabelFormatter(22),
          (firstProvider as AppComponentProvider).get() as ProductLabelFormatter,
          (secondProvider as RouteResolverProvider).get() as RouteResolver,
          thirdProvider.get() as Serializer,
          fourthProvider.get() as ConsentRunner,
          TripPreferences(2))

      // Remote config again comes from a SettingsSwitchingProvider in the fourth slot, as in
      // branches 0, 4, 19 and 26.
      22 -> return PostBookingLuggageStore(firstProvider.get() as ConsentRunner,
          (secondProvider as CoreSwitchingProvider).get() as StationSearch,
          (thirdProvider as FeatureProvider).get() as PostBookingLuggageUrlProvider,
          (fourthProvider as SettingsSwitchingProvider).get() as RemoteConfig)

      23 -> {
        // All four inputs are read first because the client key must pass validation for its
        // environment before any Adyen configuration is built.
        val environment = firstProvider.get() as AdyenEnvironment
        val clientKey = secondProvider.get() as String
        val paymentMethodResolver = (thirdProvider as PaymentSwitchingProvider).get() as PaymentMethodResolver
        val paymentMethodSelector = (fourthProvider as PaymentSwitchingProvider).get() as PaymentMethodSelector
        val keyPattern: Pattern = ClientKeyPatterns.keyPattern
        // TEST keys must match the test pattern, and the five listed live regions must match the
        // live pattern; any other environment throws even when the key is well formed.
        if (environment == AdyenEnvironment.TEST) {
          if (!ClientKeyPatterns.testPattern.matcher(clientKey).matches()) {
            // The exception propagates out of get() to whoever requested this object.
            throw CheckoutException("Client key is not valid.", null)
          }
        } else if (environment == AdyenEnvironment.APSE || environment == AdyenEnvironment.AUSTRALIA ||
            environment == AdyenEnvironment.EUROPE || environment == AdyenEnvironment.INDIA ||
            environment == AdyenEnvironment.UNITED_STATES) {
          if (!ClientKeyPatterns.livePattern.matcher(clientKey).matches()) {
            throw CheckoutException("Client key is not valid.", null)
          }
        } else {
          throw CheckoutException("Client key is not valid.", null)
        }
        val configBuilder = AdyenConfigBuilder(environment, clientKey)
        val installmentPaymentType = PaymentMethod.ADYEN_CC
        // Installment counts come from the ADYEN_CC entry of the resolver's payment config store;
        // a null list means no installment config.
        val installmentCounts =
            paymentMethodResolver.paymentConfigStore.getConfig(installmentPaymentType).installmentOptions
        val installmentConfig: InstallmentConfig?
        if (installmentCounts != null) {
          // Only counts above a single payment are offered as installment options.
          val multipleCounts: ArrayList<Int> = ArrayList()
          // Only counts above one are kept: [1, 3, 6] keeps [3, 6], while [1] alone leaves the
          // list empty and the config null.
          for (count in installmentCounts) {
            if (count > 1) {
              multipleCounts.add(count)
            }
          }
          installmentConfig = if (multipleCounts.isNotEmpty()) {
            InstallmentConfig(InstallmentOptions(multipleCounts, false), emptyList(), false)
          } else null
        } else installmentConfig = null
        val brandPaymentType = PaymentMethod.ADYEN_CC
        // Brands are read from the selector's config store for the same ADYEN_CC type; each code
        // becomes one CardBrandType, so two codes give a two-element list, and null leaves brands
        // unset.
        val brandCodes = paymentMethodSelector.paymentConfigStore.getConfig(brandPaymentType).supportedCardBrands
        val supportedCardBrands: List<CardBrandType>? = if (brandCodes != null) {
          val brands: Array<CardBrandType> = brandCodes.map { CardBrandType(it) }.toTypedArray()
          listOf(*brands)
        } else null
        val analyticsConfig = configBuilder.buildAnalyticsConfig()
        // Only the environment, client key, card brands, installment config and analytics config
        // come from the code above; every other position is a fixed null, true or false.
        return CardComponentConfig(null, environment, clientKey, null, null, null, true, supportedCardBrands,
            null, false, null, null, null, null, installmentConfig, null, analyticsConfig)
      }

      // StationHandoutSurveyFlags is read through a ValueProvider's value, while the other three
      // inputs come through get().
      24 -> return StationLocationViewModel((firstProvider as TripComponentProvider).get() as AppContextHolder,
          secondProvider.get() as ConsentRunner,
          (thirdProvider as AppServiceProvider).get() as StationHandoutSurveyStopsReader,
          (fourthProvider as ValueProvider).value as StationHandoutSurveyFlags)

      // Reads an InputFieldHost through the third slot and reuses the BuildConfigCleaner type also
      // taken by branches 8 and 26.
      25 -> return ConsentSync((firstProvider as ConfigSwitchingProvider).get() as BuildConfigCleaner,
          secondProvider.get() as InstallationIdProvider,
          (thirdProvider as SettingsSwitchingProvider).get() as InputFieldHost,
          fourthProvider.get() as AppTokenProvider)

      26 -> return ThemeSettings((firstProvider as ConfigSwitchingProvider).get() as BuildConfigCleaner,
          (secondProvider as PlatformProvider).get() as InstallIdHolder,
          thirdProvider.get() as BrazeApiKeyProvider,
          (fourthProvider as SettingsSwitchingProvider).get() as RemoteConfig)

      27 -> return CloseFlowAction(firstProvider.get() as FeatureFlags,
          (secondProvider as TrackingComponentProvider).get() as WelvoLiaAlarmScheduler,
          thirdProvider.get() as WelvoLiaLifecycleCallbacks,
          fourthProvider.get() as ConsentHolder)

      // Argument order differs from slot order: the first slot's flavor resolver goes third, which
      // matches the CheckoutModule constructor that fixes id 28 and lists the config provider
      // after the second and third.
      28 -> return RedirectDependencies(secondProvider.get() as ConnectionDetailsStore,
          thirdProvider.get() as ProductTypeResolver,
          (firstProvider as ConfigSwitchingProvider).get() as AppFlavorResolver,
          fourthProvider.get() as TaskDispatcher)

      else -> return ParcelMeasure((firstProvider as ValueProvider).value as String,
          (secondProvider as ValueProvider).value as String?,
          (thirdProvider as ValueProvider).value as Application,
          (fourthProvider as MeasureProvider).get() as ParcelMeasureSettings)
    }
  }
}
