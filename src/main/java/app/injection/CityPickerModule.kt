package app.injection

import android.app.Application
import androidx.preference.PreferenceManager
import app.checkout4.CurrencyMapper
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
import app.location.LocationPermissionChecker
import app.search.CitySearchHolder
import app.search.CitySuggestionsHolder
import app.services.ServiceBundle
import app.text.LocaleProvider2
import com.google.android.gms.location.LocationServices
import dalvora.StringPreference as DistancePreference
import di.provider.Factory
import di.provider.Provider2
import kotlinx.coroutines.Dispatchers
import places.CityStore
import remote.RemoteFetcher
import search.viewmodel.SearchViewModelFactory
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

    /** A new picker view model each time, as the factory builds one per get(). */
    fun exploreViewModel(): ExploreViewModel = SearchViewModelFactory(
        injector.search,
        provider { CitySearchHolder(cityStore) },
        provider {
            RemoteFetcher(
                ServiceBundle(application, LocationServices.getFusedLocationProviderClient(application), LocationPermissionChecker(application))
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
