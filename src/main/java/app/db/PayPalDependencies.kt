package app.db

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.di7.CurrencyStoreHolder
import converter.ConverterFactory
import garsatia.GarsatiaDeviceIdProvider

/**
 * Groups the network, connectivity, conversion, error-text, currency and device-id collaborators
 * into one value.
 */
class PayPalDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: ConverterFactory,
    val errorStringProvider: Listener,
    val getUserCurrency: CurrencyStoreHolder,
    val getGarsatiaDeviceId: GarsatiaDeviceIdProvider,
)
