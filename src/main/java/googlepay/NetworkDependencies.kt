package googlepay

import retrofit2.Converter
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
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
)
