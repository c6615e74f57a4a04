package googlepay

import app.applicationid.ApplicationIdHolder
import retrofit2.Converter
import app.di7.CurrencyStoreHolder
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import garsatia.GarsatiaDeviceIdProvider

/**
 * Carries the same four network dependencies as NetworkDependencies, plus currency, redirect URL
 * and device ID providers. It only groups them.
 */
class PaymentUseCases(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getAdyenRedirectUrl: ApplicationIdHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
)
