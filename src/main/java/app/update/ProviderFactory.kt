/*
 * Builds one object per call from four injected providers and a fixed index. ProviderFactory holds
 * the providers and the index. get() uses the index to choose one of 23 constructors (indices 0 to
 * 21 plus a fallback), asks each provider for a value in turn, casts each value to the parameter
 * type that constructor expects, and returns the new instance. The meaning of each provider
 * therefore depends on the index it was paired with. A provider that yields the wrong type makes
 * get() throw at the cast at run time, not at compile time.
 */
package app.update

import app.consent.flow2.ConsentRunner
import app.di4.GraphqlBrandApi
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.network3.ApiClientDependencies
import app.network3.ApiClientFactory
import app.configuration.ConfigurationDependencies
import app.booking2.SearchDependencies
import brand.BrandRepository
import browser.ActiveBrowserTracker
import app.payment2.CardDependencies
import cart.SearchCache
import checkout.PaymentDependencies
import configuration.LocalConfigurationLoader
import app.connection2.ConnectionDetailsRepository
import app.consent.ConsentDependencies
import app.consent.ConsentHolder
import app.consent.DualStore
import retrofit2.Converter
import datasource.NetworkDataSource
import inject.DependencyProvider
import di.provider.Provider2
import app.welvolia.CloseFlowAction
import app.di7.ForceUpdateChecker
import googlepay.NetworkDependencies
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import app.orders.sync.ReportPipeline
import app.di6.PartialDependencies
import app.payment.PaymentSignatureRepository
import network.result.PixPaymentRepositoryFactory
import app.payment.poll.PollOrderRepository
import app.product.CountryProductTypeMessagesPreference
import app.product.ProductTypeMappingStore
import app.product.ProductTypeResolver
import app.product.ProductTypeSource
import providers.ProviderDependencies
import remote.RemoteDependencies
import app.connections.search.RideDetailsRepository
import app.search2.SearchRequestDependencies
import serialization.Serializer

/**
 * The four providers and the index are vals set once, so a given factory builds the same type on
 * every get() call. Their order is positional: firstProvider always feeds the first constructor
 * parameter, secondProvider the second, and so on.
 */
class ProviderFactory(
    val firstProvider: DependencyProvider,
    val secondProvider: DependencyProvider,
    val thirdProvider: DependencyProvider,
    val fourthProvider: DependencyProvider,
    val index: Int
) : Provider2 {

    // The first argument is not used.
    constructor(
        unused: Any?,
        firstProvider: DependencyProvider,
        secondProvider: DependencyProvider,
        thirdProvider: DependencyProvider,
        fourthProvider: DependencyProvider,
        index: Int
    ) : this(firstProvider, secondProvider, thirdProvider, fourthProvider, index)

    /**
     * Every call builds a new object and calls get() on all four providers; nothing here caches
     * the result. The return type is Any, so the caller must cast it back to the type for its
     * index. Kotlin evaluates the arguments left to right, so providers are asked first to fourth.
     * A failing cast on one stops the later providers from being asked.
     */
    override fun get(): Any {
        // Selection is by exact integer match. For example, index 1 builds ReportPipeline from a
        // RemoteApi, Marker, Converter.Factory and Listener. Values such as 22, 100 or -1 match no
        // listed branch and go to the fallback.
        return when (index) {
            // Both the third and fourth values are CoroutineDispatcher, so the casts cannot tell
            // them apart. The third becomes ioDispatcher, where updateVisibility launches the
            // check. The fourth becomes mainDispatcher, where forceUpdateCheck publishes the
            // result. Swapping those two providers would still compile and run, but the check and
            // the publishing would run on each other's dispatcher.
            0 -> {
                // ForceUpdateViewModel.class
                ForceUpdateViewModel(
                    firstProvider.get() as ConsentRunner,
                    secondProvider.get() as ForceUpdateChecker,
                    thirdProvider.get() as CoroutineDispatcher,
                    fourthProvider.get() as CoroutineDispatcher
                )
            }

            // Most indices share this argument shape: RemoteApi, Marker, Converter.Factory and
            // Listener in that order. Only 0, 2, 7, 18 and the else branch take other argument
            // types.
            1 -> {
                // ReportPipeline.class
                ReportPipeline(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            // The third and fourth arguments here are a CoroutineScope and a CoroutineDispatcher,
            // not the Converter.Factory and Listener used by neighbouring indices.
            2 -> {
                // ActiveBrowserTracker.class
                ActiveBrowserTracker(
                    firstProvider.get() as Serializer,
                    secondProvider.get() as ConsentRunner,
                    thirdProvider.get() as CoroutineScope,
                    fourthProvider.get() as CoroutineDispatcher
                )
            }

            // Indices 3 to 6 build four different types from the same argument shape. A provider
            // set wired for one of them satisfies the casts for the others, so only the index
            // decides which type comes back.
            3 -> {
                // NetworkDependencies.class
                NetworkDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            4 -> {
                // CardDependencies.class
                CardDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            5 -> {
                // ApiClientDependencies.class
                ApiClientDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            6 -> {
                // ApiClientFactory.class
                ApiClientFactory(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            // SearchCache takes ConsentDependencies, ConsentHolder, DualStore and CloseFlowAction,
            // so the providers paired with index 7 must supply those types. Giving it the
            // RemoteApi, Marker, Converter.Factory, Listener set would throw at the first cast.
            7 -> {
                // SearchCache.class
                SearchCache(
                    firstProvider.get() as ConsentDependencies,
                    secondProvider.get() as ConsentHolder,
                    thirdProvider.get() as DualStore,
                    fourthProvider.get() as CloseFlowAction
                )
            }

            // A caller that asks index 8 but expects some type other than RemoteDependencies gets
            // no error here. It fails at its own cast of the returned Any.
            8 -> {
                // RemoteDependencies.class
                RemoteDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            9 -> {
                // ProviderDependencies.class
                ProviderDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            10 -> {
                // PartialDependencies.class
                PartialDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            11 -> {
                // PollOrderRepository.class
                PollOrderRepository(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            12 -> {
                // PixPaymentRepositoryFactory.class
                PixPaymentRepositoryFactory(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            13 -> {
                // ConfigurationDependencies.class
                ConfigurationDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            14 -> {
                // PaymentSignatureRepository.class
                PaymentSignatureRepository(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            15 -> {
                // NetworkDataSource.class
                NetworkDataSource(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            16 -> {
                // PaymentDependencies.class
                PaymentDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            17 -> {
                // SearchRequestDependencies.class
                SearchRequestDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            // ProductTypeResolver shares no parameter type with the RemoteApi-shaped branches, so
            // its four providers cannot be reused from them or for them.
            18 -> {
                // ProductTypeResolver.class
                ProductTypeResolver(
                    firstProvider.get() as ProductTypeSource,
                    secondProvider.get() as ProductTypeMappingStore,
                    thirdProvider.get() as CountryProductTypeMessagesPreference,
                    fourthProvider.get() as LocalConfigurationLoader
                )
            }

            19 -> {
                // SearchDependencies.class
                SearchDependencies(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            20 -> {
                // ConnectionDetailsRepository.class
                ConnectionDetailsRepository(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            // 21 is the highest listed index. Any other value, including 22 and negative numbers,
            // falls through to the else branch and builds BrandRepository. Its first argument is a
            // GraphqlBrandApi rather than a RemoteApi, so an out-of-range index paired with
            // RemoteApi-shaped providers fails at that first cast, unless the object the first
            // provider returns is also a GraphqlBrandApi.
            21 -> {
                // RideDetailsRepository.class
                RideDetailsRepository(
                    firstProvider.get() as RemoteApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }

            else -> {
                // BrandRepository.class
                BrandRepository(
                    firstProvider.get() as GraphqlBrandApi,
                    secondProvider.get() as Marker,
                    thirdProvider.get() as Converter.Factory,
                    fourthProvider.get() as Listener
                )
            }
        }
    }
}
