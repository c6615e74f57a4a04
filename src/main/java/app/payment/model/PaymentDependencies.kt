/*
 * Builds a PayU payment-view request from the reservation details and the user's currency, runs
 * it, and folds the outcome into one PaymentResult type for callers.
 */
package app.payment.model

import app.di7.CurrencyStoreHolder as UserCurrencyProvider
import app.di4.Marker as ConnectionChecker
import app.di4.Listener as ErrorStringProvider
import app.di4.RemoteApi as NetworkService
import retrofit2.Converter
import app.applicationid.ApplicationIdHolder as AdyenRedirectUrlProvider
import app.payment.result.PaymentResult
import app.result.ApiErrorType
import app.result.Error
import app.result.LocalError
import app.result.Success
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.payu.PayUCreditCardResponse
import de.braberio.network.entity.payment.payu.PayUPaymentError
import payment4.PayUCreditCardRequest

/**
 * Starts the PayU credit card payment of a reservation with the helpers it holds; every property
 * is exposed exactly as passed in.
 */
class PaymentDependencies (
            val networkService: NetworkService,
            val connectionChecker: ConnectionChecker,
            val converterFactory: Converter.Factory,
            val errorStringProvider: ErrorStringProvider,
            val getAdyenRedirectUrl: AdyenRedirectUrlProvider,
            val getUserCurrency: UserCurrencyProvider
        ) {

    /**
     * Asks for the PayU payment page of the reservation, [amount] in cents in the user's currency.
     * A server error (5xx) may be retried.
     */
    operator fun invoke(
        reservationId: String,
        email: String?,
        amount: Int,
        paymentMethod: String,
        signature: String,
        garsatiaDeviceId: String?
    ): PaymentResult {
        // The currency code comes from the user's currency store on every call, so it follows
        // later currency changes.
        val currency = getUserCurrency.store.toCurrency().code
        // The request object supplies the return URL and handles the call's result and errors. It
        // keeps email and device id nullable.
        val request = PayUCreditCardRequest(
            reservationId, email, currency, amount, paymentMethod, signature, garsatiaDeviceId,
            networkService, connectionChecker, converterFactory, errorStringProvider
        )
        // Null email or device id are sent as empty strings.
        val call = networkService.getPayUPaymentView(
            reservationId, email.orEmpty(), currency, amount, paymentMethod, request.returnUrl, signature,
            garsatiaDeviceId.orEmpty()
        )
        // A success payload that is not a PayU response throws. An error is marked retryable only
        // for response codes from 500 up, so 503 retries and 404 does not. The description takes
        // the error string of a known error type, else the generic API error.
        return when (val result = request.handleCall(call)) {
            is Success -> PayUCreditCardSuccess(result.data as PayUCreditCardResponse)
            is Error -> RetryableError(
                message = result.error.description,
                isRetryable = result.responseCode >= 500,
                errorDescription = when (val error = result.error) {
                    is PayUPaymentError -> error.error
                    is PaymentError -> error.error
                    is LocalError -> error.localError.error
                    else -> ApiErrorType.GENERIC_API_ERROR.error
                }
            )
        }
    }
}
