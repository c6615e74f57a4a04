package payment7

/** The step of the free payment that failed and is retried: none, the start or the commit. */
enum class FreePaymentState {
    NONE,
    START_PAYMENT,
    COMMIT_PAYMENT,
}
