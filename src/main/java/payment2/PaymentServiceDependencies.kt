package payment2

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import garsatia.GarsatiaDeviceIdProvider
import garsatia.GarsatiaSessionRefresher
import retrofit2.Converter

/**
 * What starting a Swish payment needs: the backend and its request helpers, the user's currency,
 * the device id sent with the payment and the fraud session renewed before it.
 */
class PaymentServiceDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
    val refreshSession: GarsatiaSessionRefresher
)
