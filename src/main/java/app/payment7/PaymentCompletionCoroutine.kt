/*
 * Requests a payment signature for the current reservation; on success it stores the signature as
 * session data and starts the payment, and on error it shows the message, tracks it and decides
 * whether the user may go back.
 */
package app.payment7

import app.payment7.AdyenCreditCardViewModel as CheckoutViewModel
import app.payment.PaymentErrorResult
import app.payment.PaymentSuccessResult
import app.resource.ids.StringResources

internal suspend fun paymentCompletionCoroutine(vm: CheckoutViewModel) {
    if (vm.reservationInfo.isAvailable()) {
        val paymentResult = vm.paymentSignature.requestSignature(
            vm.reservationInfo.code,
            vm.reservationInfo.label,
            vm.reservationInfo.token,
            vm.reservationInfo.fallbackValue
        )

        when (paymentResult) {
            is PaymentSuccessResult -> {
                // sessionData must be set before startPayment, since the Adyen payment coroutines
                // read it with a non-null assertion.
                vm.sessionData = paymentResult.response.signature
                vm.startPayment()
            }
            is PaymentErrorResult -> {
                vm.showError(paymentResult.message)
                val retryable = paymentResult.isRetryable
                vm.mutableBackEnabled.set(retryable)
                // Polling errors use CLOSE, but signature errors use GO_BACK, and a non-retryable
                // error clears the payment hash.
                vm.closeAction = TravellerBackAction.GO_BACK

                vm.trackFailedPayment.track(vm.paymentMethod, paymentResult.errorDescription)

                if (!retryable) {
                    vm.paymentHashLocalStore.clear()
                }
            }
        }
    } else {
        vm.showError(vm.stringFromResId.getStringResource(StringResources.cart_tickets_empty_text))
    }
}
