package app.injection

import android.app.Application
import app.brand.details.BrandDetailsViewModel
import app.brand.details.SearchViewModel
import app.brand.details.TripDetailsViewModel
import app.brand.details.Writer
import app.brandremote.BrandRemoteStore
import app.brandrepo.BrandRepository
import app.config4.AppFlavorResolver
import app.di4.UserDisplayLanguageProvider
import app.operator.OperatorTextBuilder
import app.resource.ids.PluralStringFormatter
import app.text.DurationFormatter
import app.text.LocaleProvider2
import app.ui.model.CapacityStateHolder
import app.ui.state.NoOpTracker
import app.ui.state.Registry
import cart.CartProvider
import kotlinx.coroutines.Dispatchers
import search.tripdetails.stops.ItemsBuilder
import search.tripdetails.stops.SearchCarrierUiModelFactory
import search.ui.BrandVisibility
import search.ui.SearchRemoteConfigFlags
import search.ui.SearchResultDependencies
import styles.OperatorStyleProvider
import theme.StringResolver
import brand.BrandRepository as BrandApiComponents

/**
 * The trip details of a search result: the details sheet's view model (its legs, stops and carriers,
 * and the result's cart state in the search cart), its leg labels' factory, and the brand details
 * sheet's view model, which asks the backend's brand API.
 */
class TripDetailsModule(private val application: Application, private val injector: AppInjector) {

    private val stringResolver: StringResolver get() = StringResolver(application)

    private val brandVisibility: BrandVisibility
        get() = BrandVisibility(injector.remoteConfig, AppFlavorResolver(injector.buildConfig))

    /** The carrier label of each leg: its brand, or its operator (TripDetailsFragment's brandsFactory). */
    val brandsFactory: Writer by lazy { Writer(OperatorStyleProvider(), stringResolver, brandVisibility) }

    /** What the sheet builds its rows with (the first-commit factory's case 5). */
    private fun searchResultDependencies(): SearchResultDependencies {
        val analytics = injector.analytics
        return SearchResultDependencies(
            analytics,
            stringResolver,
            DurationFormatter(application),
            ItemsBuilder(analytics),
            brandsFactory,
            injector.remoteConfig,
            SearchCarrierUiModelFactory(OperatorTextBuilder(application), stringResolver),
        )
    }

    /** The details sheet of a search result (the first-commit factory's case 7 and case 10). */
    fun tripDetailsViewModel(): TripDetailsViewModel = TripDetailsViewModel(
        SearchViewModel(
            CartProvider(injector.searchResults.cartHolder),
            searchResultDependencies(),
            CapacityStateHolder(),
            stringResolver,
            SearchRemoteConfigFlags(injector.remoteConfig),
        ),
        PluralStringFormatter(application),
        stringResolver,
        Registry(3, 0),
    )

    /** The brand details sheet: the brand of a leg's label, or one loaded from the brand API by its key. */
    fun brandDetailsViewModel(): BrandDetailsViewModel {
        val network = injector.network
        val components = BrandApiComponents(
            network.graphqlBrandApi, network.connectionChecker, network.converterFactory, network.errorStringProvider,
        )
        return BrandDetailsViewModel(
            BrandRemoteStore(UserDisplayLanguageProvider(LocaleProvider2(stringResolver))),
            BrandRepository(components),
            NoOpTracker(3),
            Dispatchers.IO,
        )
    }
}
