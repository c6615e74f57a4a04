/*
 * Makes one signature request for PaymentHandler, using its tracking info, and maps the outcome
 * onto the handler's observable state.
 */
package payment5

import app.payment.PaymentErrorResult
import app.payment.PaymentSuccessResult
import app.payment7.TravellerBackAction
import app.resource.ids.StringResources

internal suspend fun PaymentHandler.fetchPaymentSignature() {
    // With no tracking info, no request is made and only the empty-cart message is shown.
    if (reservationInfo.isAvailable()) {
        val trackingInfo = reservationInfo

        when (val result = getPaymentSignature.requestSignature(
            trackingInfo.getCode(),
            trackingInfo.getLabel(),
            trackingInfo.getToken(),
            trackingInfo.getFallbackValue()
        )) {
            is PaymentErrorResult -> {
                loadingState.set(false)
                errorMessage.set(result.message)
                // completionState turns true only for retryable errors, which lets observers offer
                // retry.
                completionState.set(result.isRetryable)
                navigationAction = TravellerBackAction.GO_BACK
                trackFailedPayment.reportPaymentError(paymentMethod, result.errorDescription)
                // Only non-retryable errors clear the local store. Retryable errors keep it for
                // the next attempt.
                if (!result.isRetryable) paymentHashLocalStore.clear()
            }
            is PaymentSuccessResult -> {
                val pollResponse = result.response
                // Success leaves loadingState set. Only signatureFlow changes.
                signatureFlow.value = PaymentSignature(pollResponse.signature)
            }
        }
    } else {
        val message = getStringFromResId.getStringResource(StringResources.cart_tickets_empty_text)
        loadingState.set(false)
        errorMessage.set(message)
    }

}
