/*
 * Holds the collaborators that network code needs, such as a remote API, a Retrofit converter
 * factory and several providers, in read-only properties set once by the constructor, and adds no
 * behaviour of its own.
 */
package result

import retrofit2.Converter
import app.applicationid.ApplicationIdHolder
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import garsatia.GarsatiaDeviceIdProvider

class NetworkDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getAdyenRedirectUrl: ApplicationIdHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider
)
