/*
 * Converts a Swish payment request's network Result into the payment flow's SwishPaymentResult. A
 * success keeps the response; an error keeps its description and gets a readable error text chosen
 * by the error's type.
 */
package app.network

import app.result.ApiErrorType
import app.result.Error
import app.result.LocalError
import app.result.Result
import app.result.Success
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.swish.AdyenSwishResponse
import payment2.SwishPaymentError
import payment2.PaymentSuccess
import payment2.SwishPaymentResult

/**
 * Success data must be an AdyenSwishResponse, or the cast throws. A responseCode of 503 makes an
 * error retryable and 404 does not. Errors that are neither PaymentError nor LocalError get the
 * generic API error text.
 */
object NetworkResults {
    /**
     * A Swish request's network result as the payment sees it; server errors (5xx) may be retried.
     */
    @JvmStatic
    fun toModelResult(result: Result): SwishPaymentResult = when (result) {
        is Success -> PaymentSuccess(result.data as AdyenSwishResponse)
        is Error -> SwishPaymentError(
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
