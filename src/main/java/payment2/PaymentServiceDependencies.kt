package payment2

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import garsatia.GarsatiaDeviceIdProvider
import retrofit2.Converter

/**
 * What starting a Swish payment needs: the backend and its request helpers, the user's currency
 * and the device id sent with the payment.
 */
class PaymentServiceDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider
)
