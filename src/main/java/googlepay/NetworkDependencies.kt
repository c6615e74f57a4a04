package googlepay

import retrofit2.Converter
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.payment.adyen3.AdyenAuthorizationRequest
import app.result.ApiErrorType
import app.result.Error
import app.result.LocalError
import app.result.Result
import app.result.Success
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.googlepay.AdyenGooglePayResponse

/**
 * Same first four fields as PaymentUseCases, without the currency, redirect and device ID
 * providers.
 */
class NetworkDependencies(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener,
) {
    /** Submits the Adyen action details of a Google Pay payment; server errors (5xx) may be retried. */
    operator fun invoke(params: AdyenAuthorizationParams): GooglePayResult {
        val request = AdyenAuthorizationRequest(params, networkService, connectionChecker, converterFactory, errorStringProvider, 1)
        return request.execute(request.networkService.submitGooglePayDetails(request.authorizationParams)).toGooglePayResult()
    }
}

/** A Google Pay request's network result as the payment sees it; server errors (5xx) may be retried. */
internal fun Result.toGooglePayResult(): GooglePayResult = when (this) {
    is Success -> PaymentSuccessState(data as AdyenGooglePayResponse)
    is Error -> PaymentErrorState(
        message = error.description,
        isRetryable = responseCode >= 500,
        errorDescription = when (val error = error) {
            is PaymentError -> error.error
            is LocalError -> error.localError.error
            else -> ApiErrorType.GENERIC_API_ERROR.error
        }
    )
}
