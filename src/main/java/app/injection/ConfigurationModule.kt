/*
 * Builds the configuration part of the app's object graph from the Application and the
 * NetworkModule. Every member except the worker factory is lazy and made on first use; the worker
 * factory is built with the module. The shared default preferences and the shipped configuration
 * feed both the currency manager and the product-type resolver. The worker factory hands
 * getConfiguration, currencies and productTypes to the configuration worker, so creating that
 * worker forces all three to be built.
 */
package app.injection

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.buildconfig.BuildConfigStore
import app.config4.AppFlavorResolver
import app.configuration.ConfigurationDependencies
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.di8.AppDependencies
import app.product.CountryProductTypeMessagesPreference
import app.product.ProductTypeMappingStore
import app.product.ProductTypeResolver
import app.product.ProductTypeSource
import configuration.AnalyticsTracker
import configuration.CountryProvider
import configuration.CurrencyEnvironment
import configuration.LocalConfigurationLoader
import currency.locale.AutoSuggestedCurrencyPreference
import currency.locale.FallbackCurrencyPreference
import currency.locale.LocalCurrencyManager
import currency.locale.SelectedCurrencyPreference
import currency.preference.SupportedCurrenciesPreference
import de.braberio.app.FlixApp
import de.braberio.configurations.data.usecase.GetConfigurationWorker
import kotlinx.coroutines.Dispatchers
import serialization.MoshiProvider

/**
 * The configuration part of the object graph: the fetch of the app's configuration, the stores of
 * its currencies and product types, and the factory of the app's workers.
 */
class ConfigurationModule(private val application: Application, private val network: NetworkModule) {

    /**
     * The app's default shared preferences, opened on first use; every preference-backed store in
     * this module reads and writes this one instance.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    val getConfiguration: ConfigurationDependencies by lazy {
        ConfigurationDependencies(network.remoteApi, network.connectionChecker, network.converterFactory, network.errorStringProvider)
    }

    /** The configuration shipped with the app (res/raw/config.json), used until one is fetched. */
    val localConfiguration: LocalConfigurationLoader by lazy {
        // The cast ties this module to FlixApp: with any other Application class, the first access
        // throws ClassCastException.
        LocalConfigurationLoader(AppDependencies(application as FlixApp, network.serializer))
    }

    /** Observers read the current currency from its store. */
    val currencyTracker: AnalyticsTracker by lazy { AnalyticsTracker() }

    val currencies: LocalCurrencyManager by lazy {
        // The supported, selected, auto-suggested and fallback currencies are four separate
        // preferences on the same shared preferences and serializer, so all four share one storage
        // file.
        val serializer = network.serializer
        LocalCurrencyManager(
            SupportedCurrenciesPreference(preferences, serializer),
            SelectedCurrencyPreference(preferences, serializer),
            AutoSuggestedCurrencyPreference(preferences, serializer),
            FallbackCurrencyPreference(preferences, serializer),
            CountryProvider(CountryCodeResolver(ContextHolder(application))),
            localConfiguration,
            currencyTracker,
            CurrencyEnvironment(AppFlavorResolver(BuildConfigStore())),
        )
    }

    val productTypes: ProductTypeResolver by lazy {
        // Product types read their preferences through a MoshiProvider wrapping the network
        // module's Moshi instance, not through the serializer the currencies use.
        val moshi = MoshiProvider(network.moshi)
        ProductTypeResolver(
            ProductTypeSource(preferences, moshi),
            ProductTypeMappingStore(preferences, moshi),
            CountryProductTypeMessagesPreference(preferences, moshi),
            localConfiguration,
        )
    }

    /** Creates the app's workers with what they take; a worker it does not know gets the default. */
    val workerFactory: WorkerFactory = object : WorkerFactory() {
        // WorkManager passes the worker's fully qualified class name. A match is exact, and the
        // name is taken from the class literal, so it follows the class if it is renamed or moved.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                // Reading getConfiguration, currencies and productTypes here builds any of them
                // not yet made.
                GetConfigurationWorker::class.java.name ->
                    GetConfigurationWorker(appContext, workerParameters, getConfiguration, currencies, productTypes, Dispatchers.IO)
                else -> null
            }
    }
}
