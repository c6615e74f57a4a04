package app.payment.model

import app.currency.UserCurrencyProvider
import app.network.ConnectionChecker
import app.network.ErrorStringProvider
import app.network.NetworkService
import retrofit2.Converter
import app.payment.adyen.AdyenRedirectUrlProvider

/**
 * Plain holder for payment helpers; every property is exposed exactly as passed in.
 */
class PaymentDependencies (
            val networkService: NetworkService,
            val connectionChecker: ConnectionChecker,
            val converterFactory: Converter.Factory,
            val errorStringProvider: ErrorStringProvider,
            val getAdyenRedirectUrl: AdyenRedirectUrlProvider,
            val getUserCurrency: UserCurrencyProvider
        )
