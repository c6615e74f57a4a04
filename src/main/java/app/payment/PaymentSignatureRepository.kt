/*
 * Requests a payment signature and turns the network outcome into a PaymentResult.
 * requestSignature builds an AdyenRequest holding the params and the repository's four
 * collaborators, then runs the signature call through execute. It maps Success to
 * PaymentSuccessResult and Error to PaymentErrorResult.
 */
package app.payment

import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.payment.adyen3.AdyenRequest
import retrofit2.Converter
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.signature.PaymentSignatureRequestParams
import de.braberio.network.entity.payment.signature.PaymentSignatureResponse
import outcome.PaymentResult
import app.result.ApiErrorType
import app.result.Error
import app.result.LocalError
import app.result.Success

class PaymentSignatureRepository(
  val networkService: RemoteApi,
  val connectionChecker: Marker, val converterFactory: Converter.Factory,
  val errorStringProvider: Listener) {

  fun requestSignature(
    orderUuid: String,
    paymentUuid: String,
    paymentMethod: String,
    deviceId: String?
  ): PaymentResult {

    val request = AdyenRequest<PaymentSignatureResponse, PaymentSignatureRequestParams>(
        PaymentSignatureRequestParams(
            orderUuid,
            paymentUuid,
            paymentMethod,
            deviceId
        ),
        networkService,
        connectionChecker,
        converterFactory,
        errorStringProvider
    )

    // Responses coded 500 or above count as retryable, so 503 retries and 404 does not.
    // errorDescription comes from a PaymentError, from a LocalError's nested error, or otherwise
    // from the generic API error type. The cast in the Success branch throws if data is not a
    // PaymentSignatureResponse.
    return when(val result = request.execute(request.networkService.requestPaymentSignature(request.params))) {
      is Success -> PaymentSuccessResult(result.data as PaymentSignatureResponse)
      is Error -> PaymentErrorResult(
          message = result.error.description,
          isRetryable = result.responseCode >= 500,
          errorDescription = when (val apiError = result.error) {
            is PaymentError -> apiError.error
            is LocalError -> apiError.localError.error
            else -> ApiErrorType.GENERIC_API_ERROR.error
          }
      )
    }
  }
}
