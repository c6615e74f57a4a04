package app.state3

/**
 * A voucher is being added to the cart; set until the cart answers.
 */
object LoadingState : VoucherState()
