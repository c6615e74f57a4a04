/*
 * Builds either an OrderRepository or an AppDependencies from the same five providers, passing
 * them in the same argument order. The variant field is fixed when the object is constructed, so a
 * given instance always yields the same type. Nothing is cached: every get() makes a new object
 * and asks each provider again. The four DependencyProvider results are cast to concrete types,
 * while the CartResultMapper arrives already typed.
 */
package app.checkout.di

import app.cart2.CartResultMapper
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di6.AppDependencies
import app.ancillary.AncillaryOfferRepository as OrderRepository
import retrofit2.Converter
import di.provider.Factory
import inject.DependencyProvider
import javax.inject.Provider as InstanceProvider

/**
 * Provides one of two network-backed services built from the same dependencies.
 * The constructor taking the module provides [OrderRepository], the other one [AppDependencies].
 */
class NetworkServiceProvider : Factory<Any> {
    // 0 selects OrderRepository, any other value AppDependencies.
    private val variant: Int
    /**
     * The first four providers are untyped; get() casts their results to RemoteApi, Marker,
     * Converter.Factory and Listener, in that order.
     */
    private val networkService: DependencyProvider
    private val connectionChecker: DependencyProvider
    private val converterFactory: DependencyProvider
    private val errorStringProvider: DependencyProvider
    /**
     * This is the only typed dependency; its result goes in as the fifth constructor argument
     * without a cast.
     */
    private val optionsProvider: InstanceProvider<CartResultMapper>

    constructor(
        networkService: DependencyProvider,
        connectionChecker: DependencyProvider,
        converterFactory: DependencyProvider,
        errorStringProvider: DependencyProvider,
        optionsProvider: InstanceProvider<CartResultMapper>,
    ) {
        // Any value other than 0 falls to the else branch of get().
        variant = 1
        this.networkService = networkService
        this.connectionChecker = connectionChecker
        this.converterFactory = converterFactory
        this.errorStringProvider = errorStringProvider
        this.optionsProvider = optionsProvider
    }

    constructor(
        module: NetworkServiceModule,
        networkService: DependencyProvider,
        connectionChecker: DependencyProvider,
        converterFactory: DependencyProvider,
        errorStringProvider: DependencyProvider,
        optionsProvider: InstanceProvider<CartResultMapper>,
    ) {
        variant = 0
        this.networkService = networkService
        this.connectionChecker = connectionChecker
        this.converterFactory = converterFactory
        this.errorStringProvider = errorStringProvider
        this.optionsProvider = optionsProvider
    }

    /**
     * Providers are queried left to right in argument order. A result of the wrong type fails its
     * cast with an exception, and then no object is constructed.
     */
    override fun get(): Any = when (variant) {
        0 -> OrderRepository(
            networkService.get() as RemoteApi,
            connectionChecker.get() as Marker,
            converterFactory.get() as Converter.Factory,
            errorStringProvider.get() as Listener,
            optionsProvider.get()
        )
        else -> AppDependencies(
            networkService.get() as RemoteApi,
            connectionChecker.get() as Marker,
            converterFactory.get() as Converter.Factory,
            errorStringProvider.get() as Listener,
            optionsProvider.get()
        )
    }
}
