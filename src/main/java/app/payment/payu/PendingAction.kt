package app.payment.payu

/** The step of the PayU credit card payment that runs next, and is retried when it fails. */
enum class PendingAction {
    GET_SIGNATURE,
    START_PAYMENT,
    POLL_ORDER,
}
