package network.result

import app.di4.RemoteApi
import app.di4.Marker
import app.di4.Listener
import retrofit2.Converter

/**
 * Same first four collaborators as PixPaymentDependencies, without currency, redirect URL or
 * device id.
 */
class PixPaymentRepositoryFactory(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener
)
