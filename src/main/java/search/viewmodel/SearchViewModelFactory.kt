package search.viewmodel

import app.explore.providers.EventMessagesProvider
import app.explore.providers.EventPayloadProvider
import app.explore.providers.FeatureLauncher
import app.di7.IndianLocaleChecker
import app.di7.RemoteConfigStoreProvider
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
import app.checkout6.ComponentDispatcher
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import remoteconfig.RemoteConfig2
import app.info.AppInfoResolver
import app.inject.IndentProvider
import app.viewmodels.ViewModelClassesProvider
import app.strings.StringResProvider
import app.activities.ActivityKClassProvider
import search.di.SearchModule
import di.provider.Factory
import javax.inject.Provider

/**
 * Provider types do not match the types they are cast to in get(). userLocationStoreProvider,
 * analyticsProvider, serializerProvider and ioDispatcherProvider share one type, so swapping them
 * at the call site still compiles. The mistake then surfaces only as a ClassCastException when the
 * view model is created.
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
     * Every call builds a new ExploreViewModel. Whether dependencies are shared between instances
     * depends on each provider, not on this factory.
     */
    override fun get(): ExploreViewModel {
        // Resolved for its side effects only; the instance is not passed on
        searchAnalyticsProvider.get()
        // Factory-typed dependencies are read through instance, the rest through get(). Each
        // result is cast, so a wrong binding fails here. ComponentDispatcher is created per view
        // model rather than injected.
        return ExploreViewModel(
            citySearchHolder = cityStateProvider.get() as CitySearchHolder,
            getSavedTripsSearchCacheSearchResultUseCase = preferencesProvider.get() as RemoteFetcher,
            citySuggestionsHolder = cityFilterProvider.get() as CitySuggestionsHolder,
            cityItemUiModelFactory = cityItemUiModelFactoryProvider.instance as DecorationSettings,
            nearbyCityItemUiModelFactory = nearbyCityItemUiModelFactoryProvider.instance as ResourcesWrapper,
            continentItemUiModelFactory = continentItemUiModelFactoryProvider.instance as PreferencesWrapper,
            userLocationStore = userLocationStoreProvider.get() as CountryCodeResolver,
            analytics = analyticsProvider.get() as ConsentRunner,
            stringResolver = stringResolverProvider.get() as StringResolver,
            serializer = serializerProvider.get() as Serializer,
            cityRepository = cityRepositoryProvider.get() as AppFlavorResolver,
            itineraryRepository = itineraryRepositoryProvider.get() as IndianLocaleChecker,
            searchRepository = searchRepositoryProvider.get() as UserLocaleInfo,
            tripsRepository = tripRepositoryProvider.get() as RemoteConfig2,
            componentDispatcher = ComponentDispatcher(2),
            ioDispatcher = ioDispatcherProvider.get() as IoDispatcher
        )
    }
}
