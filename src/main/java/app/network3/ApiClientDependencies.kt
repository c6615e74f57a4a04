package app.network3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import converter.ConverterFactory

/**
 * Bundles the four collaborators an API client needs into one injectable value.
 */
internal class ApiClientDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: ConverterFactory,
    val errorStringProvider: Listener
)
