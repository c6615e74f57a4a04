package app.network3

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import retrofit2.Converter

/**
 * Bundles the four collaborators an API client needs into one injectable value.
 */
internal class ApiClientDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener
)
