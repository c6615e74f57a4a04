/*
 * Builds ExploreViewModel instances for injection. Each constructor argument is drawn from its own
 * provider and cast to the concrete type the view model expects. For example, cityStateProvider
 * supplies config as a CitySearchHolder and ioDispatcherProvider supplies coroutineScope as a
 * CoroutineDispatcher. Only preferences is created directly instead of being taken from a
 * provider.
 */
package search.viewmodel

import di.provider.Provider2 as EventMessagesProvider
import di.provider.Provider2 as EventPayloadProvider
import di.provider.Provider2 as FeatureLauncher
import app.di7.IndianLocaleChecker
import di.provider.Provider2 as RemoteConfigStoreProvider
import app.di7.UserLocaleInfo
import app.context.CountryCodeResolver
import app.search.CitySearchHolder
import app.search.CitySuggestionsHolder
import remote.RemoteFetcher
import app.decoration.DecorationSettings
import app.decoration.ResourcesWrapper
import app.decoration.PreferencesWrapper
import app.consent.flow2.ConsentRunner
import theme.StringResolver
import serialization.Serializer
import app.config4.AppFlavorResolver
import app.city.ExploreViewModel
import checkout.CheckoutComponentAdapter
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import remoteconfig.RemoteConfig2
import di.provider.Provider2 as AppInfoResolver
import di.provider.Provider2 as IndentProvider
import di.provider.Provider2 as ViewModelClassesProvider
import di.provider.Provider2 as StringResProvider
import di.provider.Provider2 as ActivityKClassProvider
import app.injection.SearchModule
import di.provider.Factory
import javax.inject.Provider

/**
 * All the Provider2-typed parameters share one underlying type, so the compiler cannot catch
 * swapped arguments. Only the casts in get() tie each provider to its role.
 */
class SearchViewModelFactory(
    module: SearchModule,
    val cityStateProvider: FeatureLauncher,
    val preferencesProvider: RemoteConfigStoreProvider,
    val cityFilterProvider: AppInfoResolver,
    val cityItemUiModelFactoryProvider: Factory<DecorationSettings>,
    val nearbyCityItemUiModelFactoryProvider: Factory<ResourcesWrapper>,
    val continentItemUiModelFactoryProvider: Factory<PreferencesWrapper>,
    val userLocationStoreProvider: IndentProvider,
    val searchAnalyticsProvider: ViewModelClassesProvider,
    val analyticsProvider: IndentProvider,
    val stringResolverProvider: StringResProvider,
    val serializerProvider: IndentProvider,
    val cityRepositoryProvider: ActivityKClassProvider,
    val itineraryRepositoryProvider: EventMessagesProvider,
    val searchRepositoryProvider: EventPayloadProvider,
    val tripRepositoryProvider: RemoteConfigStoreProvider,
    val ioDispatcherProvider: IndentProvider
) : Provider<ExploreViewModel> {
    /**
     * Creates a new view model on every call and caches nothing. searchAnalyticsProvider is
     * queried first, then the remaining providers in the order the arguments are written.
     */
    override fun get(): ExploreViewModel {
        // Resolved for its side effects only; the instance is not passed on
        searchAnalyticsProvider.get()
        // A fresh CheckoutComponentAdapter(2) is built for each view model. Every cast throws
        // ClassCastException if its provider yields another type, for example if
        // serializerProvider returned something other than a Serializer.
        return ExploreViewModel(
            config = cityStateProvider.get() as CitySearchHolder,
            locationUseCase = preferencesProvider.get() as RemoteFetcher,
            exploreRepository = cityFilterProvider.get() as CitySuggestionsHolder,
            cityMapper = cityItemUiModelFactoryProvider.get() as DecorationSettings,
            cityGroupMapper = nearbyCityItemUiModelFactoryProvider.get() as ResourcesWrapper,
            itemMapper = continentItemUiModelFactoryProvider.get() as PreferencesWrapper,
            cityTracker = userLocationStoreProvider.get() as CountryCodeResolver,
            eventDispatcher = analyticsProvider.get() as ConsentRunner,
            analytics = stringResolverProvider.get() as StringResolver,
            filter = serializerProvider.get() as Serializer,
            flavorResolver = cityRepositoryProvider.get() as AppFlavorResolver,
            indianLocaleChecker = itineraryRepositoryProvider.get() as IndianLocaleChecker,
            userLocaleInfo = searchRepositoryProvider.get() as UserLocaleInfo,
            resources = tripRepositoryProvider.get() as RemoteConfig2,
            preferences = CheckoutComponentAdapter(2),
            coroutineScope = ioDispatcherProvider.get() as IoDispatcher
        )
    }
}
