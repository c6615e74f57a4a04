/*
 * Bundles six collaborators (remote API, connection checker, Retrofit converter factory, error
 * string source, user currency holder and device id provider) into one holder, so they can be
 * passed together.
 */
package app.db

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import retrofit2.Converter
import garsatia.GarsatiaDeviceIdProvider

class PayPalDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
)
