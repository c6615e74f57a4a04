package app.di.providers

import app.result.ApiErrorType
import app.result.ApplicationResult
import app.result.Error
import app.result.LocalError
import app.result.Result
import app.result.Success
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.zenlerio.AdyenZenleRioResponse

/** An MB WAY request's network result as the payment sees it; server errors (5xx) may be retried. */
internal fun Result.toZenleRioResult(): ApplicationResult = when (this) {
    is Success -> ZenleRioResponseResult(data as AdyenZenleRioResponse)
    is Error -> ZenleRioErrorResult(
        message = error.description,
        finished = responseCode >= 500,
        reason = when (val apiError = error) {
            is PaymentError -> apiError.error
            is LocalError -> apiError.localError.error
            else -> ApiErrorType.GENERIC_API_ERROR.error
        }
    )
}
