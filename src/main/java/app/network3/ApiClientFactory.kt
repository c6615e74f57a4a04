package app.network3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import converter.ConverterFactory

/**
 * Carries the same four collaborators as ApiClientDependencies, for building API clients.
 */
internal class ApiClientFactory(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: ConverterFactory,
    val errorStringProvider: Listener
)
