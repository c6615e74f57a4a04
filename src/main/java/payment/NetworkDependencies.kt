package payment

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import retrofit2.Converter

/**
 * The first four fields of the Adyen dependency groups, without the currency, redirect or device
 * id fields.
 */
class NetworkDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
)
