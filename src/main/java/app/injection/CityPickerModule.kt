package app.injection

import android.app.Application
import androidx.preference.PreferenceManager
import app.caldalio.FeatureBundle
import app.checkout4.CurrencyMapper
import app.city2.CityStoreHolder
import app.city2.CityStoreProvider
import app.city2.CityStoreRepository
import app.city2.CityStoreWrapper
import app.city.ExploreViewModel
import app.config4.AppFlavorResolver
import app.config4.CountryNameProvider
import app.config4.UserLocationHolder
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.core.misc.TaggedHolder2
import app.decoration.DecorationSettings
import app.decoration.PreferencesWrapper
import app.decoration.ResourcesWrapper
import app.di7.CurrencyStoreHolder
import app.di7.IndianCurrencyCheck
import app.di7.IndianLocaleChecker
import app.di7.UserLocaleInfo
import app.dispatch9.Dispatcher
import app.dispatch9.TaggedWrapper
import app.distance.DistanceFormatter
import app.distance.DistanceUnitProvider
import app.locale.DrupalCmsLanguageConfig
import app.locale.LanguageTagProvider
import app.location.LocationPermissionChecker
import app.payment3.ExpirationDateFormatter
import app.prefs3.PreferenceStore
import app.producttype.ProductTypeRepository
import caldalio.CaldaLioViewModel
import app.search.CitySearchHolder
import app.search.CitySuggestionsHolder
import app.services.ServiceBundle
import app.text.LocaleProvider2
import devicelocation.DeviceLocationClient
import dalvora.StringPreference as DistancePreference
import de.braberio.storage.entity.caldalio.LocalCity
import di.provider.Factory
import di.provider.Provider2
import kotlinx.coroutines.Dispatchers
import places.CityStore
import remote.RemoteFetcher
import search.viewmodel.SearchViewModelFactory
import search2.CityRouteFilter
import theme.StringResolver
import javax.inject.Provider

/**
 * The city picker (CityPickerActivity): its [ExploreViewModel], built by the first-commit
 * [SearchViewModelFactory] from the city autocomplete on the backend API and the user's location,
 * language and currency.
 */
class CityPickerModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }
    private val stringResolver: StringResolver get() = StringResolver(application)
    private val countryCodeResolver: CountryCodeResolver get() = CountryCodeResolver(ContextHolder(application))
    private val currency: CurrencyStoreHolder get() = CurrencyStoreHolder(CurrencyMapper(injector.configuration.currencies))

    /** The city autocomplete and geo-search of the backend, in the user's language and country. */
    private val cityStore: CityStore by lazy {
        val language = injector.search.userLanguageTag
        CityStore(
            Provider { language.languageTag },
            Provider { language.getUserDisplayLanguage.locale.country },
            injector.network.remoteApi,
            injector.network.connectionChecker,
            injector.network.converterFactory,
            injector.network.errorStringProvider,
        )
    }

    private val distanceFormatter: DistanceFormatter by lazy {
        DistanceFormatter(
            application,
            DistanceUnitProvider(DistancePreference(preferences, "selected_distance_unit"), countryCodeResolver),
        )
    }

    private fun provider(make: () -> Any?): Provider2 = object : Provider2 {
        override fun get(): Any? = make()
    }

    private fun <T> factory(make: () -> T): Factory<T> = object : Factory<T> {
        override fun get(): T = make()
    }

    /**
     * The exploration map's city store (first-commit app.di3.SwitchingProvider kind 4): the backend's geo and
     * destination search in the user's language and country, and the origin city saved last
     * (ServiceFactory2 kind 10's preference).
     */
    private val explorationStore: FeatureBundle by lazy {
        FeatureBundle(
            injector.network.serializer,
            injector.network.remoteApi,
            injector.network.connectionChecker,
            injector.network.converterFactory,
            injector.network.errorStringProvider,
            DrupalCmsLanguageConfig(LanguageTagProvider(LocaleProvider2(stringResolver))),
            countryCodeResolver,
            PreferenceStore(preferences, "exploration_origin_city_with_uuid", injector.network.serializer, LocalCity::class.java),
        )
    }

    /** The user's approximate location, from the fused location client once the permission is granted. */
    private fun userLocation(): RemoteFetcher = RemoteFetcher(
        ServiceBundle(application, DeviceLocationClient(), LocationPermissionChecker(application))
    )

    /**
     * The exploration map's view model (first-commit ServiceFactory2 kind 9): the origin city from the
     * user's location or the last one saved, the destinations reachable from it, all on the same city store.
     */
    fun caldaLioViewModel(): CaldaLioViewModel = CaldaLioViewModel(
        userLocation(),
        CityStoreRepository(explorationStore),
        CityStoreProvider(explorationStore),
        CityStoreWrapper(explorationStore),
        CityStoreHolder(explorationStore),
        CityRouteFilter(ProductTypeRepository(injector.configuration.productTypes, ExpirationDateFormatter(16))),
        Dispatchers.IO,
    )

    /** The trip sheet that a destination picked on the exploration map opens (trip.detail.TripFragment). */
    fun tripViewModel(): trip.detail.TripViewModel = trip.detail.TripViewModel(
        app.tripdate.TripDateLabelFormatter(22),
        search2.ProductLabelFormatter(application, injector.configuration.productTypes),
        search2.RouteResolver(ProductTypeRepository(injector.configuration.productTypes, ExpirationDateFormatter(16))),
        injector.network.serializer,
        injector.analytics,
        checkout.CheckoutComponentAdapter(2),
    )

    /** A new picker view model each time, as the factory builds one per get(). */
    fun exploreViewModel(): ExploreViewModel = SearchViewModelFactory(
        injector.search,
        provider { CitySearchHolder(cityStore) },
        provider {
            RemoteFetcher(
                ServiceBundle(application, DeviceLocationClient(), LocationPermissionChecker(application))
            )
        },
        provider { CitySuggestionsHolder(cityStore) },
        factory { DecorationSettings(TaggedWrapper(0), DecorationSettings.DelegateFactory { CountryNameProvider(LocaleProvider2(stringResolver)) }) },
        factory { ResourcesWrapper(TaggedHolder2(0, null, null), ResourcesWrapper.DelegateFactory({ distanceFormatter }, { stringResolver })) },
        factory { PreferencesWrapper(Dispatcher(0, null), PreferencesWrapper.DelegateFactory { stringResolver }) },
        provider { countryCodeResolver },
        provider { injector.analytics },
        provider { injector.analytics },
        provider { stringResolver },
        provider { injector.network.serializer },
        provider { AppFlavorResolver(injector.buildConfig) },
        provider {
            IndianLocaleChecker(LocaleProvider2(stringResolver), IndianCurrencyCheck(currency, UserLocationHolder(countryCodeResolver)))
        },
        provider { UserLocaleInfo(LocaleProvider2(stringResolver), currency, UserLocationHolder(countryCodeResolver)) },
        provider { injector.remoteConfig },
        // The view model's fetches publish their cities and events with setValue, so they run on the main thread.
        provider { Dispatchers.Main },
    ).get()
}
