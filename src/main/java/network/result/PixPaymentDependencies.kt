/*
 * Groups the service, converter and provider instances that a Pix payment flow is built from. It
 * only stores them as read-only properties and does no work itself.
 */
package network.result

import app.di4.RemoteApi
import app.di4.Marker
import app.di4.Listener
import retrofit2.Converter
import app.di7.CurrencyStoreHolder
import app.applicationid.ApplicationIdHolder
import garsatia.GarsatiaDeviceIdProvider

class PixPaymentDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getAdyenRedirectUrl: ApplicationIdHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
)
