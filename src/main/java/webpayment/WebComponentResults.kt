package webpayment

import app.result.ApiErrorType
import app.result.Error
import app.result.LocalError
import app.result.Result
import app.result.Success
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.webcomponent.AdyenWebComponentResponse
import result.WebComponentResponse

/** A web component request's network result as the payment sees it; server errors (5xx) may be retried. */
internal fun Result.toWebComponentResponse(): WebComponentResponse = when (this) {
    is Success -> WebComponentSuccess(data as AdyenWebComponentResponse)
    is Error -> WebComponentError(
        message = error.description,
        retryable = responseCode >= 500,
        errorDetails = when (val apiError = error) {
            is PaymentError -> apiError.error
            is LocalError -> apiError.localError.error
            else -> ApiErrorType.GENERIC_API_ERROR.error
        }
    )
}
