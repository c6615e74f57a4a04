/*
 * Sends the Adyen Pix payment request built from the reservation's tracking info, the user's
 * currency and the stored signature, and turns the answer into a SuccessResult or ErrorResult for
 * handlePixResult. It needs pixReference and paymentMethod set first, as the signature step in the
 * fragment does, and it runs on the view model's IO dispatcher.
 */
package payment.pix

import app.payment.adyen3.AdyenRequest
import app.resource.ids.StringResources
import app.result.ApiErrorType
import app.result.LocalError
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.RemotePaymentDetails
import de.braberio.network.entity.payment.pix.AdyenPixRequestParams
import de.braberio.network.entity.payment.pix.AdyenPixResponse
import network.result.ErrorResult
import network.result.SuccessResult

/** The address the payment website sends the shopper back to; AdyenPixActivity takes it. */
private const val PIX_RETURN_URL = "adyencheckout://payments.example/pix"

/**
 * Creates the Pix payment for the reservation with the payment signature ([AdyenPixPayViewModel.pixReference])
 * and hands the result to handlePixResult. Without reservation data, it stops loading and shows the
 * empty-cart message instead.
 */
internal fun AdyenPixPayViewModel.startPixPaymentCoroutine() {
    // When this is false, no request is sent and handlePixResult is not called.
    if (reservationInfo.isAvailable()) {
        // A null getNumericId or pixReference throws here, before any request goes out.
        val params = AdyenPixRequestParams(
            email = reservationInfo.getToken(),
            reservationId = reservationInfo.getCode(),
            totalInCents = reservationInfo.getNumericId()!!,
            currency = startPixPayment.getUserCurrency.store.toCurrency().code,
            returnUrl = PIX_RETURN_URL,
            signature = pixReference!!,
            payment = RemotePaymentDetails(method = paymentMethod.method),
            garsatiaDeviceId = startPixPayment.getGarsatiaDeviceId.fetchDeviceId()
        )
        val request = AdyenRequest<AdyenPixResponse, AdyenPixRequestParams>(
            params,
            startPixPayment.networkService,
            startPixPayment.connectionChecker,
            startPixPayment.converterFactory,
            startPixPayment.errorStringProvider
        )
        // Only response codes of 500 or above are retryable. A 503 keeps the stored hash and the
        // retry flag, while a 400 clears the hash. The description comes from a PaymentError or
        // LocalError, or else is the generic API error.
        val result = when (val response = request.execute(request.networkService.createPixPayment(request.params))) {
            is app.result.Success -> SuccessResult(response.data as AdyenPixResponse)
            is app.result.Error -> ErrorResult(
                message = response.error.description,
                isRetryable = response.responseCode >= 500,
                errorDescription = when (val error = response.error) {
                    is PaymentError -> error.error
                    is LocalError -> error.localError.error
                    else -> ApiErrorType.GENERIC_API_ERROR.error
                }
            )
        }
        AdyenPixPayViewModel.handlePixResult(this, result)
    } else {
        isLoading.set(false)
        // This is shown as the PROCESS_PAYMENT step's text.
        errorMessage.set(getStringFromResId.getStringResource(StringResources.cart_tickets_empty_text))
    }
}
