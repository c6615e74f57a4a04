package googlepay

import app.conversion.ConverterFactory
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi

/**
 * Same first four fields as PaymentUseCases, without the currency, redirect and device ID
 * providers.
 */
class NetworkDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: ConverterFactory,
    val errorStringProvider: Listener,
)
