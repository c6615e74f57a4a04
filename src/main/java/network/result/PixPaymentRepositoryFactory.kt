/*
 * Sends the Adyen action details of a Pix payment to the backend and maps the outcome to a
 * Pix.Result. The hash and action data are wrapped in an AdyenAuthorizationRequest together with
 * the held service, converter and error-string collaborators. The Pix details submission then runs
 * through that request. Success becomes SuccessResult and failure becomes ErrorResult.
 */
package network.result

import app.di4.RemoteApi
import app.di4.Marker
import app.di4.Listener
import app.payment.adyen3.AdyenAuthorizationRequest
import app.result.ApiErrorType
import app.result.LocalError
import com.adyen.checkout.components.core.ActionComponentData
import de.braberio.network.entity.payment.AdyenAuthorizationParams
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.pix.AdyenPixResponse
import payment.pix.Pix
import retrofit2.Converter

class PixPaymentRepositoryFactory(
    val networkService: RemoteApi,
    val connectionChecker: Marker,
    val converterFactory: Converter.Factory,
    val errorStringProvider: Listener
) {
    /**
     * Submits the Adyen action details of a Pix payment; the payment hash is the one stored when
     * the payment started.
     */
    fun takeAdyenPixAction(paymentHash: String, adyenActionDetails: ActionComponentData): Pix.Result {
        val request = AdyenAuthorizationRequest(
            AdyenAuthorizationParams(paymentHash, adyenActionDetails),
            networkService,
            connectionChecker,
            converterFactory,
            errorStringProvider,
            3
        )
        // Success data is cast to AdyenPixResponse, so any other payload type throws
        // ClassCastException. A response code of 500 or above (for example 503) is marked
        // retryable, and 4xx codes are not. The error code comes from PaymentError or LocalError,
        // otherwise from the generic API error.
        return when (val result = request.execute(request.networkService.submitPixPaymentDetails(request.authorizationParams))) {
            is app.result.Success -> SuccessResult(result.data as AdyenPixResponse)
            is app.result.Error -> ErrorResult(
                message = result.error.description,
                isRetryable = result.responseCode >= 500,
                errorDescription = when (val error = result.error) {
                    is PaymentError -> error.error
                    is LocalError -> error.localError.error
                    else -> ApiErrorType.GENERIC_API_ERROR.error
                }
            )
        }
    }
}
