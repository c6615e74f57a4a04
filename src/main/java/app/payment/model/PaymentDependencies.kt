package app.payment.model

import app.di7.CurrencyStoreHolder as UserCurrencyProvider
import app.di4.Marker as ConnectionChecker
import app.di4.Listener as ErrorStringProvider
import app.di4.RemoteApi as NetworkService
import retrofit2.Converter
import app.applicationid.ApplicationIdHolder as AdyenRedirectUrlProvider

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
