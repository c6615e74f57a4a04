package payment

import app.applicationid.ApplicationIdHolder
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import garsatia.GarsatiaDeviceIdProvider
import retrofit2.Converter

/**
 * Same fields as AdyenRedirectDependencies, but the device id field is named getRavelingDeviceId,
 * so named arguments differ.
 */
internal class AdyenPaymentDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getAdyenRedirectUrl: ApplicationIdHolder,
    val getRavelingDeviceId: GarsatiaDeviceIdProvider,
)
