package app.payment.model

import app.currency.UserCurrencyProvider
import app.network.ConnectionChecker
import app.network.ErrorStringProvider
import app.network.NetworkService
import app.network.converter.ConverterFactory
import app.payment.adyen.AdyenRedirectUrlProvider

/**
 * Plain holder for payment helpers; every property is exposed exactly as passed in.
 */
class PaymentDependencies (
            val networkService: NetworkService,
            val connectionChecker: ConnectionChecker,
            val converterFactory: ConverterFactory,
            val errorStringProvider: ErrorStringProvider,
            val getAdyenRedirectUrl: AdyenRedirectUrlProvider,
            val getUserCurrency: UserCurrencyProvider
        )
