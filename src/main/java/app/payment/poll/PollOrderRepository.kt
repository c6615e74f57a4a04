/*
 * Polls an order's payment state once per call and turns the network result into a
 * PollOrderSuccess or a PollOrderError. Each call builds a new AdyenRequest around the injected
 * services. It sends the poll through that request's networkService and lets handleCall wrap the
 * outcome as Success or Error.
 */
package app.payment.poll

import app.payment.adyen3.AdyenRequest
import app.delegate.PollOrderResult
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.result.ErrorDescriptor as ApiError
import app.result.ApiErrorType
import app.result.LocalError
import retrofit2.Converter
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.order.PollOrderRequestParams
import de.braberio.network.entity.payment.order.PollOrderResponse

class PollOrderRepository(
    private val networkService: RemoteApi,
    private val connectionChecker: Marker,
    private val converterFactory: Converter.Factory,
    private val errorStringProvider: Listener
) {
    /**
     * The reservation fields are forwarded unchanged in the request params.
     */
    fun pollOrder(
        reservationId: String,
        reservationToken: String,
        paymentHash: String
    ): PollOrderResult {
        val adyenRequest: AdyenRequest<PollOrderResponse, PollOrderRequestParams> = AdyenRequest(
            params = PollOrderRequestParams(reservationId, reservationToken, paymentHash),
            networkService = networkService,
            connectionChecker = connectionChecker,
            converterFactory = converterFactory,
            errorStringProvider = errorStringProvider
        )
        // The when has no else branch, so Success and Error are the only results handled. Success
        // data is cast to PollOrderResponse.
        return when (val networkResult = adyenRequest.handleCall(
            adyenRequest.networkService.pollOrder(adyenRequest.params)
        )) {
            is app.result.Success -> PollOrderSuccess(networkResult.data as PollOrderResponse)
            is app.result.Error -> {
                // isRetryable is true only for response codes of 500 or higher, so 503 is retried
                // while 404 or 400 is not. errorDescription is read from a PaymentError or
                // LocalError payload, and any other error type falls back to the generic API
                // error.
                PollOrderError(
                    message = networkResult.error.description,
                    isRetryable = networkResult.responseCode >= 500,
                    errorDescription = when (val error: ApiError = networkResult.error) {
                        is PaymentError -> error.error
                        is LocalError -> error.localError.error
                        else -> ApiErrorType.GENERIC_API_ERROR.error
                    }
                )
            }
        }
    }
}
