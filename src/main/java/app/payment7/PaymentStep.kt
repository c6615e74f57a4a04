package app.payment7

/**
 * The step of the Adyen card payment that [AdyenCreditCardViewModel] is at; a retry from the status
 * screen (PaymentStatusBinding) runs this step again.
 */
enum class PaymentStep {
    GET_SIGNATURE,
    START_PAYMENT,
    HANDLE_ACTION,
    POLL_ORDER,
}
