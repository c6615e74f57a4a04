package payment

import app.result.ApiErrorType
import app.result.Error as ApiError
import app.result.LocalError
import app.result.Success as ApiSuccess
import de.braberio.network.entity.payment.PaymentError
import de.braberio.network.entity.payment.creditcard.AdyenCreditCardResponse
import result.Outcome

/** The return URL the Adyen redirect of a card payment (3DS) comes back to. */
internal const val CREDIT_CARD_RETURN_URL = "examplecheckout://payments.example/creditcard"

/**
 * The card payment's answer as the card view model reads it: status 500 and above is retryable; a
 * payment error the backend gives below 500 is a data input error (the traveller goes back to the
 * card input). The description is the PaymentError code, else the local error, else the generic one.
 */
internal fun creditCardOutcome(result: Any?): Outcome =
    when (result) {
        is ApiSuccess -> Success(result.data as AdyenCreditCardResponse)
        is ApiError -> {
            val error = result.error
            Error(
                error.description,
                result.responseCode >= 500,
                error is PaymentError && result.responseCode < 500,
                when (error) {
                    is PaymentError -> error.error
                    is LocalError -> error.localError.error
                    else -> ApiErrorType.GENERIC_API_ERROR.error
                },
            )
        }
        else -> throw IllegalStateException("Unexpected result: $result")
    }
