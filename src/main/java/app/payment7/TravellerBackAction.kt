package app.payment7

/**
 * What the back button does on a payment screen: close the payment, or go back to the input.
 */
enum class TravellerBackAction {
    CLOSE,
    GO_BACK,
}
