package app.network3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import retrofit2.Converter

/**
 * Carries the same four collaborators as ApiClientDependencies, for building API clients.
 */
internal class ApiClientFactory(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener
)
